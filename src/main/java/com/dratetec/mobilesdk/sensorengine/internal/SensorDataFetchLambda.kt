/*
 * Coroutine body that asks the components' log sink to refresh, ignoring the scope it is launched
 * in.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import kotlin.coroutines.Continuation
import app.sensor.AppComponents
import kotlinx.coroutines.CoroutineScope

class SensorDataFetchLambda(private val source: AppComponents, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {source.logSink.refresh()
    }
}
