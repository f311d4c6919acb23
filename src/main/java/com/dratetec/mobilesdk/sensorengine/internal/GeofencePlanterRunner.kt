package com.dratetec.mobilesdk.sensorengine.internal

import androidx.datastore.core.m_2
import app.sensor.GeofencePlanter2
import app.sensor.LoggerFacade
import app.sensor.collectWith
import app.sensor.launchChild
import kotlinx.coroutines.CoroutineScope

internal class GeofencePlantingBlock(private val planter: GeofencePlanter2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            LoggerFacade.instance.logInfo(scope::class.java.simpleName, "Geofence planter planting", emptyMap<String, String>(), null)

            scope.launchChild(block = FlowCollectLambda2(planter, null))

            scope.launchChild(block = WakeupGeofenceCollector(planter, null))

            GeofencePlanter2.restoreState(planter)

            // Suspends until stateFlow collection ends; cancellation also lands in finally, so
            // removal runs then too.
            m_2(planter.stateFlow, 8).collectWith(GeofenceTriggerHandler(planter, null))

        } finally {
            // Geofences are removed on completion and on failure alike
            planter.removeGeofences2()
            // Logged only after removeGeofences2 returns; if removal throws, this line is skipped.
            LoggerFacade.instance.logInfo(scope::class.java.simpleName, "Geofence planter done", emptyMap<String, String>(), null)
        }
    }
}
