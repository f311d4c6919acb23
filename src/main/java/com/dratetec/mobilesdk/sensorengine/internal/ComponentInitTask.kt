package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.AppComponents
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Start-up task of the engine: runs the alarm scheduler of the component graph.
 */
internal class ComponentInitTask(
    private val components: AppComponents,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        components.alarmScheduler.run()
    }
}
