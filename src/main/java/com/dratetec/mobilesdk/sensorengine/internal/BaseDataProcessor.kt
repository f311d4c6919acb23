/*
 * Passes each base data sample to the filter processor's logging path, with the configuration
 * value read fresh on every call.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.SensorFilterProcessor
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData

internal class BaseDataProcessor(private val repository: SensorFilterProcessor) {
    suspend operator fun invoke(baseData: BaseData) {
        repository.processWithLogging(baseData, repository.configProvider.value)
    }
}
