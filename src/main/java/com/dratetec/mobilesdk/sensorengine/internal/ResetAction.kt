package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.TickUploadScheduler

internal class ResetAction(
    private val scheduler: TickUploadScheduler
) {
    suspend operator fun invoke() {
        // Only enqueues tick upload work; the scheduler decides when it runs.
        scheduler.enqueueTickUploadWork()
    }
}
