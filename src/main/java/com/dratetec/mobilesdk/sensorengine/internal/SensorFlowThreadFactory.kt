package com.dratetec.mobilesdk.sensorengine.internal

import android.os.HandlerThread

/** Creates and starts the "sensor-flow" handler thread. */
internal object SensorFlowThreadFactory : () -> HandlerThread {
    /**
     * Every call creates and starts a new thread, which runs until quit.
     */
    override fun invoke(): HandlerThread = HandlerThread("sensor-flow").apply { start() }
}
