/*
 * Runs a watcher coroutine while waiting for the first value of a CaseFlow over the scan source
 * and list, then cancels the watcher.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import kotlin.coroutines.Continuation

import app.sensor.CaseFlow
import app.sensor.WifiPermissionFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

internal class FlowCollectionJob(private val permissionFilter: WifiPermissionFilter, private val list: List<String>, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(producerScope: CoroutineScope) {
        val watcher = producerScope.launch(block = StateCollectLambda(permissionFilter))
        val flow = CaseFlow(permissionFilter.scanSource.observeSync(), list, 4)
        flow.first()
        // If first() throws, this line is skipped and the watcher instead ends with producerScope,
        // its parent.
        watcher.cancel(null)
    }
}
