/*
 * Turns the callback-based geocoding call into a cold Flow. Each collection starts one request and
 * emits every address list the listener delivers. A reported error ends the flow with a
 * GeocodeException.
 */
package com.talvario.drivewell.common.util

import android.location.Address
import com.talvario.drivewell.common.data.GeocodeListener
import com.talvario.drivewell.common.data.model.GeocodeException
import com.talvario.drivewell.common.data.service.GeocodeManager
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.callbackFlow

/**
 * Get an address as the result of a geocoding operation as Flow
 */
fun GeocodeManager.addressesAsFlow(lat: Double, lon: Double, maxResults: Int = 1) = callbackFlow {
    getAddressFromLocation(
        lat = lat,
        lon = lon,
        maxResults = maxResults,
        listener = object : GeocodeListener {
            override fun onError(errorMessage: String?) {
                // A null message becomes "Unknown error", and closing with this cause makes the
                // collector throw it.
                this@callbackFlow.close(GeocodeException(message = errorMessage ?: "Unknown error"))
            }

            override fun onGeocode(addressesResult: List<Address>) {
                trySendBlocking(addressesResult)
            }
        }
    )

    // A result alone does not complete the flow. It stays open until an error closes it or the
    // collector cancels.
    awaitClose()
}
