package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.ModelDownloadCollector
import app.sensor.ModelDownloadScheduler

/**
 * Collects the model download requests of this scheduler and enqueues the work for each.
 */
internal suspend fun ModelDownloadScheduler.SchedulerJobLambda() {
    // Suspends for as long as the request flow keeps emitting.
    modelDownloadTriggers.getStateFlow()
        .collect(ModelDownloadCollector(this, 0))
}
