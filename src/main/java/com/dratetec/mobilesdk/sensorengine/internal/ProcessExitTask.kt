package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.ProcessExitScheduler
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Waits the given delay, then reports the status to the process exit executor; a newer start cancels it.
 */
internal class ProcessExitTask(
    private val delayMillis: Long,
    private val owner: ProcessExitScheduler,
    private val status: Int,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(delayMillis)
        owner.processExitExecutor.onStatus(status)
    }
}
