package com.dratetec.mobilesdk.sensorengine.internal

import kotlin.coroutines.Continuation

import kotlinx.coroutines.flow.FlowCollector
import app.sensor.ForegroundServiceController
import sensor.hasFlag
import service.ForegroundService

internal class StateWaitAction(private val controller: ForegroundServiceController, completion: Continuation<*>?) {
    suspend operator fun invoke(collector: FlowCollector<*>) {
        // Skipped only for a debug build whose ForegroundService entry has this flag; otherwise
        // the watcher is sampled.
        if (!controller.buildMaster.isDebugBuild() ||
            !controller.manifestInfo.getComponent(ForegroundService::class.java).hasFlag(1073741824)
        ) {
            controller.locationPermissionWatcher.sample()
        }
    }
}
