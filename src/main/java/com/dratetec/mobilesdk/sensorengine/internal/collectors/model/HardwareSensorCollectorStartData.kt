/*
 * Records which hardware sensor collector started and when, and returns both through the
 * CollectorStartData getters; data-class equality compares both values.
 */
package com.dratetec.mobilesdk.sensorengine.internal.collectors.model

import kotlin.reflect.KClass

data class HardwareSensorCollectorStartData(
    private val collector: KClass<out SensorCollector>,
    private val collectorStartTime: Long,
) : CollectorStartData() {
    override fun getState(): KClass<out SensorCollector> {
        return collector
    }

    override fun getStartTime(): Long {
        return collectorStartTime
    }
}
