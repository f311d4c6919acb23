package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.ModelDownloadCollector
import app.sensor.ModelDownloadScheduler

/**
 * Collects the model download cancel requests of this scheduler.
 */
internal suspend fun ModelDownloadScheduler.SensorFlowCollector() {
    // Suspends for as long as the trigger flow keeps emitting.
    modelDownloadTriggers.getEventFlow()
        .collect(ModelDownloadCollector(this, 1))
}
