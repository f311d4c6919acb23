package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.ImpactConfig
import app.sensor.SensorSession2
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * Refresh of the session: for the latest crash detection setting, collects and handles impacts while it is enabled.
 */
internal class SessionRefreshBlock(
    private val owner: SensorSession2,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val handleImpacts = PermissionCheckReference(1, owner, SensorSession2::class.java, "collectImpacts", "collectImpacts(Lapp/sensor/ImpactConfig;)V", 0)
        owner.crashDetectionEnabler.getFlow().collectLatest { config -> handleImpacts(config as ImpactConfig) }
    }
}
