/*
 * Each call asks the factory for its channels again and starts what it returns; nothing is kept
 * here.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.ComponentFactory4

/**
 * Starts the components obtained from [provider].
 */
internal class ProviderCollector(private val provider: ComponentFactory4) {
    suspend operator fun invoke() {
        val components = provider.getChannels()
        components.start()
    }
}
