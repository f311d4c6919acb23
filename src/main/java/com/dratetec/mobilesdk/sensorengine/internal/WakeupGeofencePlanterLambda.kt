package com.dratetec.mobilesdk.sensorengine.internal

import androidx.datastore.core.m_2
import app.sensor.GeofencePlanter2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

internal class WakeupGeofencePlanterLambda(
    private val planter: GeofencePlanter2,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val enabled = m_2(planter.sdkConfiguration.observeEnabled(), 13)
        val running = m_2(planter.recordingManager.observeRun("WakeupGeofencePlanter.Run"), 16)
        // distinctUntilChanged drops repeated combined values, so an equal value never restarts
        // the current run.
        val combined = enabled.combine(running, CombineBooleansAnd(3, null)).distinctUntilChanged()
        // collectLatest cancels a runWithErrorHandling call still in progress when a new value
        // arrives.
        combined.collectLatest(ToggleFunctionReference(2, planter, GeofencePlanter2::class.java, "runWithErrorHandling", "runWithErrorHandling(ZLkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0))
    }
}
