/*
 * Coroutine body that invokes the crash reporter's suspending action, taken from the app
 * components.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import app.sensor.AppComponents

internal class SuspendSensorStart(
    private val components: AppComponents,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        components.crashReporter
            .suspendAction()
    }
}
