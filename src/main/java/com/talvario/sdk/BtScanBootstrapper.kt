package com.talvario.sdk

import com.talvario.sdk.bluetooth.BtScanVersion
import com.talvario.sdk.internal.types.BtScanRestart
import io.reactivex.Observer

/**
 * Runs the Bluetooth LE scans for tags and SVR beacons; BtScan8Bootstrapper hands them to
 * the OS, the legacy one runs them in BtScan4Service.
 */
interface BtScanBootstrapper {
    val isTagScanning: Boolean

    fun subscribeToScanStartEvent(observer: Observer<BtScanVersion>)

    fun run()

    fun fail()

    fun restart(trigger: BtScanRestart)

    fun ping()

    fun toggle(trigger: String, durationMs: Long)

    fun restartIfElapsed(trigger: BtScanRestart)

    fun beginLinkingTag()

    fun finishLinkingTag()

    companion object {
        /** The bootstrapper of the initialised SDK. */
        @JvmStatic
        fun get(): BtScanBootstrapper = SdkComponentImpl.getInstance().btScanBootstrapper
    }
}
