/*
 * Wraps the owner's lazily read SensorFlow HandlerThread in a Handler, creating a fresh Handler on
 * every invoke.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import android.os.Handler
import android.os.HandlerThread
import app.sensor.HandlerProviderImpl

/**
 * Handler on the SensorFlow thread.
 */
internal class SecondaryHandlerProvider(private val owner: HandlerProviderImpl) : () -> Handler {
    /**
     * The cast requires lazyThreadLooper to hold a HandlerThread, and looper blocks until that
     * started thread's Looper is ready.
     */
    override fun invoke(): Handler = Handler((owner.lazyThreadLooper.value as HandlerThread).looper)
}
