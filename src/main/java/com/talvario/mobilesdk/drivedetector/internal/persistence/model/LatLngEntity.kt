/*
 * A plain latitude and longitude pair with no Room annotations.
 */
package com.talvario.mobilesdk.drivedetector.internal.persistence.model

internal data class LatLngEntity(
    val latitude: Double,
    val longitude: Double
)
