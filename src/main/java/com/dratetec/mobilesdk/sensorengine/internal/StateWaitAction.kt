/*
 * Flow body that samples the location permission watcher. The sampling is skipped only when the
 * build is debuggable and the foreground service's manifest entry has the flag bit tested here
 * set.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import kotlin.coroutines.Continuation

import kotlinx.coroutines.flow.FlowCollector
import app.sensor.ForegroundServiceController
import service.ForegroundService

internal class StateWaitAction(private val controller: ForegroundServiceController, completion: Continuation<*>?) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        if (!controller.buildMaster.isDebuggable() ||
            controller.manifestInfo.getServiceInfo2(ForegroundService::class.java).flags and 1073741824 == 0
        ) {
            controller.locationPermissionWatcher.sample()
        }
    }
}
