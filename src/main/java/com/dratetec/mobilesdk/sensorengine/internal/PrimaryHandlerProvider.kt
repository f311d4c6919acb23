package com.dratetec.mobilesdk.sensorengine.internal

import android.os.Handler
import android.os.HandlerThread
import app.sensor.HandlerProvider2

/**
 * Handler on the sensor engine thread.
 */
internal class PrimaryHandlerProvider(private val owner: HandlerProvider2) : () -> Handler {
    override fun invoke(): Handler = Handler((owner.lazyLooper.value as HandlerThread).looper)
}
