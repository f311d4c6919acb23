package com.dratetec.mobilesdk.sensorengine.internal

import android.os.Handler
import android.os.HandlerThread
import app.sensor.HandlerProvider2

/**
 * Handler on the SensorFlow thread.
 */
internal class SecondaryHandlerProvider(private val owner: HandlerProvider2) : () -> Handler {
    override fun invoke(): Handler = Handler((owner.lazyThreadLooper.value as HandlerThread).looper)
}
