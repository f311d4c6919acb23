package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.ProcessingCollector
import app.sensor.CollectorStateUpdater
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Pipeline stage of the collector state updater: each upstream flow is passed through the updater.
 */
internal class CollectorStateCallback(private val processor: CollectorStateUpdater) : (Flow<*>) -> Flow<*> {
    override fun invoke(upstream: Flow<*>): Flow<*> = flow<Any?> { upstream.collect(ProcessingCollector(this, processor)) }
}
