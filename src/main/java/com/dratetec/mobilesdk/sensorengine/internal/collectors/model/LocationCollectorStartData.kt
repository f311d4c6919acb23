/*
 * Works like the hardware start record but also keeps elapsedRealtimeNanos, which is public so
 * other code can read it directly; data-class equality compares all three values.
 */
package com.dratetec.mobilesdk.sensorengine.internal.collectors.model

import kotlin.reflect.KClass

data class LocationCollectorStartData(
    private val collector: KClass<out SensorCollector>,
    private val collectorStartTime: Long,
    val elapsedRealtimeNanos: Long,
) : CollectorStartData() {
    override fun getState(): KClass<out SensorCollector> {
        return collector
    }

    override fun getStartTime(): Long {
        return collectorStartTime
    }
}
