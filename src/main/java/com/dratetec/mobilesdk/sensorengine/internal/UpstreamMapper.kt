package com.dratetec.mobilesdk.sensorengine.internal

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.sensor.ProcessingCollector
import app.sensor.SensorEventProcessorBase

internal class UpstreamMapper(private val processor: SensorEventProcessorBase) :
    Function1<Flow<*>, Flow<*>> {
    override fun invoke(p1: Flow<*>): Flow<*> {
        // Each upstream flow is passed through a collector bound to this processor.
        return flow<Any?> { p1.collect(ProcessingCollector(this, processor)) }
    }
}
