package com.dratetec.mobilesdk.sensorengine.internal

import com.dratetec.mobilesdk.sensorengineinterface.internal.SensorEngineConfig
import app.sensor.DispatchingDelegate

/** Hands this config to the engine of [store]. */
internal suspend fun SensorEngineConfig.storeConfig(store: DispatchingDelegate) {
    // Returns only after the engine's applyConfig call returns.
    store.engine.applyConfig(this)
}
