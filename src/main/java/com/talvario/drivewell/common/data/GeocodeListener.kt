package com.talvario.drivewell.common.data

import android.location.Address

/** Result of a reverse geocoding request: the addresses, or an error message. */
interface GeocodeListener {
    fun onError(errorMessage: String?)

    fun onGeocode(addresses: List<Address>)
}
