package com.dratetec.mobilesdk.sensorengine.internal

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import com.dratetec.mobilesdk.sensorengineinterface.internal.RecordingMode
import app.sensor.DispatchingDelegate

/** Hands this config to the engine of [store]. */
internal suspend fun RecordingMode.storeConfig(store: DispatchingDelegate) {
    // Returns only after the engine's applyConfig call returns.
    store.delegate.applyConfig(this)
}

/** Applies a recording mode through the dispatching delegate's engine, on its dispatcher. */
internal class StateSaveContinuation(
    private val store: DispatchingDelegate,
    private val config: RecordingMode,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = config.storeConfig(store)
}
