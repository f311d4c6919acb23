package com.dratetec.mobilesdk.sensorengine.internal

import kotlinx.coroutines.flow.Flow
import app.sensor.CaseFlow
import app.sensor.SensorEventProcessorBase

internal class UpstreamMapper(private val processor: SensorEventProcessorBase) :
    Function1<Flow<*>, Flow<*>> {
    override fun invoke(p1: Flow<*>): Flow<*> {
        // Each upstream flow is wrapped in a CaseFlow bound to this processor.
        return CaseFlow(p1, processor, 6)
    }
}
