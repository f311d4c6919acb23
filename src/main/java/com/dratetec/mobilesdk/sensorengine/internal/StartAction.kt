/*
 * Suspending block, run with a CoroutineScope, that resets the scheduler service held by the given
 * AppComponents.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import app.sensor.AppComponents

class StartAction(val owner: AppComponents, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) = owner.schedulerService.reset()
}
