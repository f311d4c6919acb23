package com.dratetec.mobilesdk.sensorengine.internal

import kotlin.coroutines.Continuation

import app.sensor.LocationDataSource
import kotlinx.coroutines.flow.FlowCollector

internal class EmitDefaultListLambda(
    private val owner: LocationDataSource,
    completion: Continuation<*>?,
) : suspend (FlowCollector<*>) -> Unit {
    /**
     * Hands the location permissions to the permission watcher each time the flow starts.
     */
    override suspend operator fun invoke(collector: FlowCollector<*>) {
        owner.permissionWatcher.removeAll(LOCATION_PERMISSIONS)
    }
}

/** The permissions the location flows need, fine or coarse. */
internal val LOCATION_PERMISSIONS = listOf("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")
