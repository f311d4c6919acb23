package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.PabloDataCollector
import app.sensor.PabloFlowParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch

/**
 * Pipeline stage of the Pablo processor. While the state has Pablo settings, each upstream flow
 * runs through a Pablo recorder made for this stage's output channel (later configs are applied to
 * it as they come); without settings the data passes on unchanged. The recorder is released when
 * the settings go away or the flow ends; the stage ends with the upstream flow.
 */
@OptIn(ExperimentalCoroutinesApi::class)
internal class StatusFlowLambda(private val processor: PabloDataCollector) : (Flow<*>) -> Flow<*> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(upstream: Flow<*>): Flow<*> = channelFlow<Any?> {
        (processor.sharedStatus as Flow<PabloFlowParams?>).mapLatest { params ->
            if (params == null) {
                upstream.collect { send(it) }
                return@mapLatest
            }
            val session = processor.pabloRecorderFactory.createEngine(params.config, processor.channelTransformer.transform(this))
            val listener = launch { params.configChanges.collect { session.addListener(it as app.sensor.PabloConfig) } }
            try {
                CollectPabloFlow(processor, upstream as Flow<Any?>, this, session).run()
            } finally {
                listener.cancel()
                session.release()
            }
        }.first()
    }
}
