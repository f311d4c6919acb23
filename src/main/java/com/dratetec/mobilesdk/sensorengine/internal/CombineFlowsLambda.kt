package com.dratetec.mobilesdk.sensorengine.internal

import kotlin.coroutines.Continuation

import app.sensor.FilterEngineStarter
import app.sensor.CoroutineUtils
import androidx.compose.foundation.text.input.internal.a_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine

internal class CombineFlowsLambda(
    private val owner: FilterEngineStarter,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        val flow1 = owner.sdkConfiguration.observe()
        val flow2 = owner.filterEngineRawModeSelection.observe()
        val transform = FilterModeCombineLambda(owner)

        // combine emits nothing until both flows have emitted once, then re-runs the transform
        // with each flow's latest value whenever either emits.
        val flow = CoroutineUtils.buildFlow(combine(flow1, flow2, transform))
        flow.collect(
            collector = a_2(5, owner)
        )
    }
}
