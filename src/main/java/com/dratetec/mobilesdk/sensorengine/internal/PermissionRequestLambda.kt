package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.LocationPermissionChecker
import kotlin.coroutines.Continuation

/**
 * Test of the location permission wait: true once fine or coarse location is granted.
 */
internal class PermissionRequestLambda(
    private val owner: LocationPermissionChecker,
    completion: Continuation<*>?,
) : suspend (Any?) -> Boolean {
    override suspend fun invoke(value: Any?): Boolean =
        LOCATION_PERMISSIONS.any { owner.permissionChecker.hasPermission(it) }
}
