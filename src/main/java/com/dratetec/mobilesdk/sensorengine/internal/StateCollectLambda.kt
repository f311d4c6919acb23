package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.WifiPermissionFilter
import kotlinx.coroutines.CoroutineScope

internal class StateCollectLambda(
    private val holder: WifiPermissionFilter,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        val flow = holder.filteredFlow
        // Collection suspends this coroutine until the filtered flow completes or the scope is
        // cancelled. Each backoff tick re-reads the missing permissions.
        flow.collect(
            collector = { holder.scanSource.sync() }
        )
    }
}
