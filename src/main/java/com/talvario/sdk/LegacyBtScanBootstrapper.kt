package com.talvario.sdk

import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.talvario.sdk.bluetooth.BtScanVersion
import com.talvario.sdk.internal.types.BtScanRestart
import io.reactivex.Observer
import io.reactivex.subjects.PublishSubject

/**
 * The scans without persistent (BT8) scanning: BtScan4Service runs the scan loop, and each start
 * command keeps it running for its timeout. BT8 scanner work left from persistent scanning is
 * cancelled when this one runs.
 */
class LegacyBtScanBootstrapper(
    private val coreEnv: CoreEnv,
    private val tagEnv: TagEnv,
    private val btScan8WorkScheduler: BtScan8WorkScheduler,
) : BtScanBootstrapper {

    private val scanStartEvents = PublishSubject.create<BtScanVersion>()
    private val handler = Handler(Looper.getMainLooper())

    @Volatile
    private var running = false

    @Volatile
    private var linking = false

    @Volatile
    private var lastStartMs = 0L

    override val isTagScanning: Boolean
        get() = running && !linking

    override fun subscribeToScanStartEvent(observer: Observer<BtScanVersion>) {
        scanStartEvents.subscribe(observer)
    }

    override fun run() {
        btScan8WorkScheduler.cancelScannerWork(BtScanType.TAG)
        btScan8WorkScheduler.cancelScannerWork(BtScanType.SVR)
        tagEnv.tagController.setEnabled(true)
        running = true
        startService("run")
    }

    /** Stops the scan loop; a later run, restart or ping starts it again. */
    override fun fail() {
        running = false
        stopService("fail")
    }

    override fun restart(trigger: BtScanRestart) {
        startService(trigger.name)
    }

    override fun ping() {
        startService("ping")
    }

    /** Stops the scan loop for durationMs, then starts it again. */
    override fun toggle(trigger: String, durationMs: Long) {
        stopService(trigger)
        handler.postDelayed({ startService(trigger) }, durationMs)
    }

    override fun restartIfElapsed(trigger: BtScanRestart) {
        if (Clock.elapsedRealtime() - lastStartMs >= coreEnv.internalConfiguration.btScanMinRestartIntervalMs) {
            restart(trigger)
        } else {
            CLog.v(TAG, "restartIfElapsed: too soon for $trigger")
        }
    }

    override fun beginLinkingTag() {
        linking = true
        stopService("linking")
    }

    override fun finishLinkingTag() {
        linking = false
        startService("linked")
    }

    private fun startService(trigger: String) {
        if (!running || linking) {
            CLog.v(TAG, "not starting for $trigger: running=$running linking=$linking")
            return
        }
        try {
            coreEnv.context.startService(Intent(coreEnv.context, BtScan4Service::class.java).setAction(trigger))
            lastStartMs = Clock.elapsedRealtime()
            scanStartEvents.onNext(BtScanVersion.BT4)
        } catch (e: IllegalStateException) {
            // the app is in the background: the next trigger in the foreground starts it
            CLog.w(TAG, "cannot start the scan service for $trigger: ${e.message}")
        }
    }

    private fun stopService(trigger: String) {
        CLog.i(TAG, "stop scan service: $trigger")
        coreEnv.context.stopService(Intent(coreEnv.context, BtScan4Service::class.java))
    }

    private companion object {
        private const val TAG = "LegacyBtScanBootstrapper"
    }
}
