/*
 * Adapts an injected Provider into a plain function that returns a SensorEngineDatabase.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import com.dratetec.mobilesdk.sensorengine.internal.database.SensorEngineDatabase
import javax.inject.Provider

internal class DatabaseProviderLambda(
    private val databaseProvider: Provider<SensorEngineDatabase>,
) : () -> SensorEngineDatabase {
    override fun invoke(): SensorEngineDatabase {
        // Nothing is cached here, so every invoke goes back to the provider.
        return databaseProvider.get()
    }
}
