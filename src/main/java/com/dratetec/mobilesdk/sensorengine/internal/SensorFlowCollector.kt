package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.ModelDownloadCollector
import app.sensor.ModelDownloadScheduler

/**
 * Collects the model download triggers of this scheduler.
 */
internal suspend fun ModelDownloadScheduler.SensorFlowCollector() {
    // Suspends for as long as the trigger flow keeps emitting.
    triggerSource.modelDownloadTriggers()
        .collect(ModelDownloadCollector(this, 1))
}
