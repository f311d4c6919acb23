/*
 * Keeps the filter engine in step with two observed inputs, the SDK configuration event stream and
 * the raw-mode selection, which FilterModeCombineLambda merges into the value passed to
 * applyConfiguration.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import kotlin.coroutines.Continuation

import app.sensor.FilterEngineStarter
import app.filterengine.applyConfiguration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

internal class CombineFlowsLambda(
    private val owner: FilterEngineStarter,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        val flow1 = owner.sdkConfiguration.observeEvents() as Flow<Map<String, *>>
        val flow2 = owner.filterEngineRawModeSelection.observe() as Flow<Boolean>
        val transform = FilterModeCombineLambda(owner)

        // combine emits nothing until both flows have emitted at least once, then re-runs the
        // transform on each later emission from either side.
        val flow = combine(flow1, flow2, transform::invoke)
        flow.collect { owner.filterEngine.applyConfiguration(it) }
    }
}
