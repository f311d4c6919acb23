package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.TickUploadScheduler

internal class ResetAction(
    private val scheduler: TickUploadScheduler
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        // Only enqueues tick upload work; WorkManager decides when it runs.
        scheduler.onStart()
    }
}
