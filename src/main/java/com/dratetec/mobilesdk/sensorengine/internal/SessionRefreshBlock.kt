package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.SensorSession2
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Refresh of the session: the crash detection flag (a Boolean state flow) and the latest SDK
 * configuration make the impact config; for each new config, collects and handles impacts while it
 * is enabled.
 */
internal class SessionRefreshBlock(
    private val owner: SensorSession2,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val handleImpacts = PermissionCheckReference(1, owner, SensorSession2::class.java, "collectImpacts", "collectImpacts(Lapp/sensor/ImpactConfig;)V", 0)
        combine(owner.crashDetectionEnabler.getFlow() as Flow<Boolean>, owner.sdkConfiguration.observeEvents() as Flow<Map<String, Any>>) { enabled, settings ->
            ImpactConfigBuilder(enabled, settings).build()
        }.distinctUntilChanged().collectLatest { config -> handleImpacts(config) }
    }
}
