/*
 * An Android Service that, once started, moves itself to the foreground and reports its lifecycle
 * to the foreground-service manager. It takes its dependencies lazily from FgsComponentAccessor.
 * Each lifecycle path that uses them first checks isInitialized, so no dependency is resolved
 * before the component exists. When the effective configuration enables autoExitProcess, onDestroy
 * schedules a process exit, and each later start cancels any exit still pending.
 */
package com.talvario.mobilesdk.fgs.internal

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.talvario.mobilesdk.drivedetector.logger.tminternal.logger
import com.talvario.mobilesdk.fgs.internal.sdkconfiguration.autoExitProcess

internal class FgsService : Service() {

    private val log = logger("FGS.FgsService")
    /**
     * lazy defers each lookup until after the isInitialized checks below.
     */
    private val fgsManager by lazy { FgsComponentAccessor.fgsManagerInternal() }
    private val debugAutoExit by lazy { FgsComponentAccessor.delayedExit() }
    private val internalCmtNotificationManager by lazy {
        FgsComponentAccessor.internalNotificationManager()
    }
    private val syncSdkConfiguration by lazy { FgsComponentAccessor.syncSdkConfiguration() }

    /**
     * Binding is refused; the service is only ever started.
     */
    override fun onBind(intent: Intent): IBinder? = null

    override fun onCreate() {
        log.i("onCreate")
        super.onCreate()
    }

    override fun onDestroy() {
        log.i("onDestroy")
        super.onDestroy()
        // Returns before any lazy accessor is touched when the component is missing.
        if (!FgsComponentAccessor.isInitialized()) return

        fgsManager.onServiceDestroyed()
        if (syncSdkConfiguration.effectiveConfig.value.autoExitProcess) {
            debugAutoExit.scheduleExit()
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        log.i("onStartCommand")
        super.onStartCommand(intent, flags, startId)

        if (FgsComponentAccessor.isInitialized()) {
            onAlive()
        } else {
            log.w("onStartCommand: DetectingStageComponentAccessor is not initialized")
        }

        // START_STICKY asks the system to recreate the service after it is killed, calling
        // onStartCommand again, possibly with a null intent.
        return START_STICKY
    }

    private fun onAlive() {
        log.i("onAlive")
        // Cancels an exit scheduled by an earlier onDestroy, so a restarted service keeps the
        // process alive.
        debugAutoExit.cancelPendingExit()
        try {
            internalCmtNotificationManager.requestStartForeground(this)
            fgsManager.onServiceStarted(this)
        } catch (error: Throwable) {
            log.e("startForeground failed", throwable = error)
            fgsManager.onServiceStartError(error)
        }
    }

    /**
     * Leaves the foreground on request, and does nothing when the component is not initialized.
     */
    fun handleStopForeground() {
        if (FgsComponentAccessor.isInitialized()) {
            internalCmtNotificationManager.requestStopForeground(this)
        }
    }
}
