package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.UploadScheduler

internal class CollectorStopLambda(
    private val collector: UploadScheduler,
) {
    /**
     * Only asks the scheduler to enqueue its repeating work.
     */
    suspend operator fun invoke() {
        collector.enqueueRepeatingWork()
    }
}
