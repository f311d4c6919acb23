package com.dratetec.mobilesdk.sensorengine.internal

import kotlin.coroutines.Continuation

import app.sensor.SensorFlowFactory2
import app.sensor.WifiPermissionFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

internal class FlowCollectionJob(private val permissionFilter: WifiPermissionFilter, private val list: List<SensorCollectorExecutor>, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    /**
     * The watcher runs only until the combined flow yields its first value.
     */
    override suspend fun invoke(producerScope: CoroutineScope) {
        val watcher = producerScope.launch(block = HoldLambda(permissionFilter, null))
        val flow = SensorFlowFactory2(permissionFilter.source.flow(), list, 4)
        // first() suspends for a single value, then cancels the upstream flow.
        flow.first()
        watcher.cancel(null)
    }
}
