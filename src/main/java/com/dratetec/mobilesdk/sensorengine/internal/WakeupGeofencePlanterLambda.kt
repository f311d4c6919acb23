/*
 * Coroutine body that toggles wakeup geofencing by combining an enabled flag from SDK
 * configuration events with whether the running mode uses wakeup.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.GeofencePlanter2
import app.sensor.WakeupConfigMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

internal class WakeupGeofencePlanterLambda(
    private val planter: GeofencePlanter2,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val enabled = flow { planter.sdkConfiguration.observeEvents().collect(WakeupConfigMapper(this)) }
        val running = planter.recordingManager.getFlow("WakeupGeofencePlanter.Run").map { it.stateConfigParams.configuredMode.usesWakeup }
        // combine emits once both flows have produced a value and again whenever either changes,
        // merging them through CombineBooleansAnd; repeated equal results are dropped.
        val combined = enabled.combine(running, CombineBooleansAnd()::invoke).distinctUntilChanged()
        // collectLatest cancels an unfinished toggle when a newer value arrives.
        combined.collectLatest(ToggleFunctionReference(planter)::invoke)
    }
}
