package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.SensorEngineController2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Runs the engine's standing subsystems side by side: the manual and driving state, the sensor
 * flow configuration, the model download, the playback, the doze and Play services loggers and the sensor flow data sink.
 */
internal class ControllerLaunchLambda(private val component: SensorEngineController2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch { component.manualStateChanger.runSuspend() }
        scope.launch { component.drivingState.stop() }
        scope.launch { component.sensorFlowConfigApplier.calibrate() }
        scope.launch { component.modelDownloadScheduler.flush() }
        scope.launch { component.sensorPlaybackRunner.prepare() }
        scope.launch { component.dozeModeLogger.refresh() }
        scope.launch(block = DelayedPollLambda(component))
        scope.launch { component.sensorFlowDataSink.flush() }
    }
}
