/*
 * Gathers the nine injected collector providers into one list, calling get() on each provider
 * every time it is invoked.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import javax.inject.Provider

internal class CollectorListProvider(
    private val sensorManagerCollector: Provider<*>,
    private val stepsCollector: Provider<*>,
    private val heartRateCollector: Provider<*>,
    private val accelerometerCollector: Provider<*>,
    private val gyroscopeCollector: Provider<*>,
    private val magnetometerCollector: Provider<*>,
    private val locationCollector: Provider<*>,
    private val wifiCollector: Provider<*>,
    private val gpsCollector: Provider<*>,
) : () -> List<Any?> {
    /**
     * The order is fixed: sensor manager, steps, heart rate, accelerometer, gyroscope,
     * magnetometer, location, Wi-Fi, then GPS, so any index-based use of the list depends on it.
     */
    override fun invoke(): List<Any?> = listOf(
        sensorManagerCollector.get(),
        stepsCollector.get(),
        heartRateCollector.get(),
        accelerometerCollector.get(),
        gyroscopeCollector.get(),
        magnetometerCollector.get(),
        locationCollector.get(),
        wifiCollector.get(),
        gpsCollector.get()
    )
}
