package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.LocationDataSource
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/**
 * Start action of the platform location flow: hands the location permissions to the permission watcher.
 */
internal class PlatformLocationAction(
    private val owner: LocationDataSource,
    completion: Continuation<*>?,
) : suspend (FlowCollector<*>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<*>) {
        owner.permissionWatcher.removeAll(LOCATION_PERMISSIONS)
    }
}
