/*
 * Adapts an injected SensorEngineDatabase Provider to a plain function, so each call forwards to
 * get() and its scoping follows the provider's.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import com.dratetec.mobilesdk.sensorengine.internal.database.SensorEngineDatabase
import javax.inject.Provider

internal class DatabaseProvider2(
    private val lazyDatabase: Provider<SensorEngineDatabase>,
) : () -> SensorEngineDatabase {
    override fun invoke(): SensorEngineDatabase = lazyDatabase.get()
}
