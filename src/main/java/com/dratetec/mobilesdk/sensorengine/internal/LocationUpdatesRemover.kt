package com.dratetec.mobilesdk.sensorengine.internal

import android.location.LocationManager
import app.sensor.LocationProviderListener
import app.sensor.NoOpLocationListener

/**
 * Unregisters both location listeners from the location manager.
 */
class LocationUpdatesRemover(
    private val manager: LocationManager,
    private val firstListener: LocationProviderListener,
    private val secondListener: NoOpLocationListener
) : () -> Unit {

    /**
     * Stop location updates for both listeners.
     */
    override operator fun invoke() {
        // If this call throws, the second listener stays registered.
        manager.removeUpdates(firstListener)
        manager.removeUpdates(secondListener)
    }
}
