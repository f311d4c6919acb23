package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.UploadScheduler

internal class CollectorStopLambda(
    private val collector: UploadScheduler,
) : suspend () -> Unit {
    /**
     * Only asks the scheduler to schedule its upload work.
     */
    override suspend operator fun invoke() {
        collector.scheduleUpload()
    }
}
