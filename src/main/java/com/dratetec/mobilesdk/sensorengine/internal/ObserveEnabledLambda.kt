package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.GatedSensorProvider
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/**
 * Start action of the gated enabled flow: the same activity-permission request as
 * [ActivityPermissionRequestLambda].
 */
internal class ObserveEnabledLambda(
    private val owner: GatedSensorProvider,
    completion: Continuation<*>?,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<Any?>) {
        ActivityPermissionRequestLambda(owner, null).invoke(collector)
    }
}
