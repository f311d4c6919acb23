/*
 * Closes the filter engine manager and logs the rotation, returning the version string read
 * beforehand; if that string is null, it returns null and nothing is closed.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import kotlin.coroutines.Continuation

import app.sensor.FilterEngineInitializer
import app.sensor.LoggerFacade
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeout
import kotlin.time.Duration.Companion.seconds

internal class RotateTickFilesLambda(
    private val tickFiles: FilterEngineInitializer,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> String? {
    override suspend operator fun invoke(scope: CoroutineScope): String? {
        val closed = tickFiles.filterEngineInterface.getVersionString() ?: return null
        // withTimeout throws TimeoutCancellationException after five seconds, so a stalled close
        // ends the call before the log and the return.
        withTimeout(5.seconds) { tickFiles.filterEngineManager.close() }
        LoggerFacade.instance.logInfo(scope.javaClass.simpleName, "Rotated tick files.", mapOf("closedFile" to closed), null)
        return closed
    }
}
