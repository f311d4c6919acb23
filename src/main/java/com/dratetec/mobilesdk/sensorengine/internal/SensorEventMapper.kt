package com.dratetec.mobilesdk.sensorengine.internal

import android.hardware.SensorEvent
import app.sensor.SensorCollector
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData

/**
 * Turns each event of the collector's sensor into its data record, through the collector's own
 * converter.
 */
class SensorEventMapper(private val collector: SensorCollector) : (SensorEvent) -> BaseData {
    override fun invoke(event: SensorEvent): BaseData = collector.createData(collector.getSensorType(), event)
}
