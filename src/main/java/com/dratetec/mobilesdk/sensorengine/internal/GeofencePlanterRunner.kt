/*
 * Runs one geofence planting session in the given scope: it starts two child coroutines, restores
 * the planter's saved state, then handles each Planting state until the state flow ends.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.GeofencePlanter2
import app.sensor.LoggerFacade
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filter

internal class GeofencePlantingBlock(private val planter: GeofencePlanter2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            LoggerFacade.instance.logInfo(scope::class.java.simpleName, "Geofence planter planting", emptyMap<String, String>(), null)

            // Launched children run alongside the rest of this block.
            scope.launch(block = FlowCollectLambda2(planter, null))

            scope.launch { WakeupGeofenceCollector(planter).run() }

            GeofencePlanter2.restoreState(planter)

            // Suspends until this collection ends or is cancelled, which is when the finally block
            // removes the geofences.
            planter.stateFlow.filter { it == PlantingState.Planting }.collect(GeofenceTriggerHandler(planter))

        } finally {
            // Geofences are removed on completion and on failure alike
            planter.removeGeofences2()
            LoggerFacade.instance.logInfo(scope::class.java.simpleName, "Geofence planter done", emptyMap<String, String>(), null)
        }
    }
}
