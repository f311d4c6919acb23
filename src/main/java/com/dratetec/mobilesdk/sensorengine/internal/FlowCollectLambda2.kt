package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.GeofencePlanter2
import app.sensor.LoggerFacade
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Child of the geofence planter's run: each replant request (replantEvents) moves the planter
 * back to Planting, as triggerReplant does.
 */
internal class FlowCollectLambda2(
    private val planter: GeofencePlanter2,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        planter.replantEvents.collect {
            LoggerFacade.instance.logInfo(GeofencePlanter2::class.java.simpleName, "triggerReplant", emptyMap<String, String>(), null)
            planter.state.value = PlantingState.Planting
        }
    }
}
