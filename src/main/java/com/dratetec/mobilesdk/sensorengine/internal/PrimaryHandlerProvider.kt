/*
 * Wraps the owner's lazily read HandlerThread in a Handler, building a new Handler on each invoke.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import android.os.Handler
import android.os.HandlerThread
import app.sensor.HandlerProviderImpl

/**
 * Handler on the sensor engine thread.
 */
internal class PrimaryHandlerProvider(private val owner: HandlerProviderImpl) : () -> Handler {
    /**
     * The cast requires lazyLooper to hold a HandlerThread, and its looper call blocks until the
     * started thread's Looper is ready.
     */
    override fun invoke(): Handler = Handler((owner.lazyLooper.value as HandlerThread).looper)
}
