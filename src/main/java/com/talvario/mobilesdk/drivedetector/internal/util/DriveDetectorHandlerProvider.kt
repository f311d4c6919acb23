/*
 * Supplies two Handlers, one for activity updates and one for location updates, each bound to its
 * own background HandlerThread. Each thread is created and started only when its handler is first
 * requested, and later calls return that same handler.
 */
package com.talvario.mobilesdk.drivedetector.internal.util

import android.os.Handler
import android.os.HandlerThread

class DriveDetectorHandlerProvider : HandlerProvider {

    private val activityLooperThread by lazy {
        HandlerThread("drivedetector-activity").apply { start() }
    }
    private val activityHandler by lazy {
        Handler(activityLooperThread.looper)
    }
    private val locationLooperThread by lazy {
        HandlerThread("drivedetector-location").apply { start() }
    }
    private val locationHandler by lazy {
        Handler(locationLooperThread.looper)
    }

    override fun activityUpdateHandler(): Handler = activityHandler
    override fun locationUpdateHandler(): Handler = locationHandler
}
