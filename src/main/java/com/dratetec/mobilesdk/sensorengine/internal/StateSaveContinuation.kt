package com.dratetec.mobilesdk.sensorengine.internal

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import com.dratetec.mobilesdk.sensorengineinterface.internal.SensorEngineConfig
import app.sensor.DispatchingDelegate

/** Hands this config to the engine of [store]. */
internal suspend fun SensorEngineConfig.storeConfig(store: DispatchingDelegate) {
    // Returns only after the engine's applyConfig call returns.
    store.engine.applyConfig(this)
}

/** Applies a recording mode through the dispatching delegate's engine, on its dispatcher. */
internal class StateSaveContinuation(
    private val store: DispatchingDelegate,
    private val config: SensorEngineConfig,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = config.storeConfig(store)
}
