/*
 * Reverse-geocodes a latitude and longitude into addresses on an injected coroutine scope and
 * reports the result through a GeocodeListener rather than returning it. When VersionUtils reports
 * Tiramisu or later, it uses Geocoder's listener overload and forwards both callbacks. Otherwise
 * it calls the blocking overload inside the coroutine and turns a null result or either caught
 * exception into a logged onError call.
 */
package com.talvario.drivewell.common.data.service

import android.location.Address
import android.location.Geocoder
import com.talvario.drivewell.common.data.GeocodeListener
import com.talvario.drivewell.common.di.qualifier.GeocoderScope
import com.talvario.drivewell.common.util.VersionUtils
import com.talvario.sdk.CLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.io.IOException

class GeocodeManagerImpl(
    private val geocoder: Geocoder,
    @GeocoderScope private val scope: CoroutineScope,
): GeocodeManager {

    companion object {
        private const val TAG = "GeocodeManager"
    }

    /**
     * The suppression covers the deprecated blocking getFromLocation overload used on older
     * versions.
     */
    @Suppress("DEPRECATION")
    override fun getAddressFromLocation(
        lat: Double,
        lon: Double,
        maxResults: Int,
        listener: GeocodeListener
    ) {
        scope.launch {
            if (VersionUtils.isAtLeastTiramisu()) {
                geocoder.getFromLocation(lat, lon, maxResults, object : Geocoder.GeocodeListener {
                    override fun onError(errorMessage: String?) {
                        listener.onError(errorMessage)
                    }

                    override fun onGeocode(addresses: MutableList<Address>) {
                        listener.onGeocode(addresses)
                    }
                })
            } else {
                try {
                    val extractedAddress = geocoder.getFromLocation(lat, lon, maxResults)
                    extractedAddress?.let {
                        listener.onGeocode(it)
                    } ?: run {
                        val message = "No matches were found or there is no backend service available."
                        CLog.e(TAG, "Crash location: $message")
                        listener.onError(message)
                    }
                } catch (e: IllegalArgumentException) {
                    val message = "Invalid location: lat($lat), lon($lon)"
                    CLog.e(TAG, message, e)
                    listener.onError(message)

                } catch (e: IOException) {
                    val message = "Unable to extract address from location: lat($lat), lon($lon)"
                    CLog.e(TAG, message, e)
                    listener.onError(message)
                }
            }
        }
    }
}
