package com.talvario.drivewell.common.data.service

import com.talvario.drivewell.common.data.GeocodeListener

/** Reverse geocoding of a position; the listener gets one callback. */
interface GeocodeManager {
    fun getAddressFromLocation(lat: Double, lon: Double, maxResults: Int, listener: GeocodeListener)
}
