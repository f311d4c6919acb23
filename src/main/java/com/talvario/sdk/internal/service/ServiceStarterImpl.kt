/*
 * Serialises start and stop requests for the trip service under one lock, and defers a stop that
 * arrives between a start and the service reporting back through onServiceStarted.
 */
package com.talvario.sdk.internal.service

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.talvario.sdk.types.Configuration

class ServiceStarterImpl(
    private val context: Context,
    private val config: Configuration,
    private val serviceIntentFactory: ServiceIntentFactory,
) : ServiceStarter {

    companion object {
        const val TAG = "ServiceStarter"
    }

    private val lock = Object()
    /**
     * True from a start until onServiceStarted, not while the service keeps running afterwards.
     */
    private var running = false
    private var stopPending = false

    private fun startTripService(intent: Intent) {
        // The service is started in the foreground unless the configuration says it runs in the
        // background.
        if (!config.doesServiceRunInBackground()) {
            ContextCompat.startForegroundService(context, intent)
        } else {
            context.startService(intent)
        }
    }

    /**
     * Clears stopPending so that a later onServiceStarted does not stop the service again.
     */
    private fun stopTripService() {
        stopPending = false
        val intent = serviceIntentFactory.createIntent()
        context.stopService(intent)
    }

    /**
     * Example: a start and then a stop set stopPending, and this callback then clears running and
     * stops the service.
     */
    override fun onServiceStarted() {
        synchronized(lock) {
            running = false
            if (stopPending) {
                stopTripService()
            }
        }
    }

    override fun start(intent: Intent) {
        synchronized(lock) {
            startTripService(intent)
            running = true
            stopPending = false
        }
    }

    override fun stop() {
        synchronized(lock) {
            if (running) {
                stopPending = true
            } else {
                stopTripService()
            }
        }
    }
}
