/*
 * Each call creates and starts a new sensor-engine HandlerThread; callers must not start it again.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import android.os.HandlerThread

object SensorThreadFactory : () -> java.lang.Thread {
    override fun invoke(): Thread {
        return HandlerThread("sensor-engine").apply { start() }
    }
}
