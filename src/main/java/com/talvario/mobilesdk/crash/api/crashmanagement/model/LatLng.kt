package com.talvario.mobilesdk.crash.api.crashmanagement.model

data class LatLng
/**
 * Only code in this module can construct instances.
 */
internal constructor(
    /**
     * [LatLng.latitude] indicates latitude of crash location
     */
    val latitude: Double,

    /**
     * [LatLng.longitude] indicates longitude of crash location
     */
    val longitude: Double
)
