/*
 * Holds one accuracy threshold, highAccuracyM, in meters; DEFAULT sets it to 50.
 */
package com.talvario.mobilesdk.drivedetector.internal.util

data class LocationThresholds(
        val highAccuracyM: Float
) {
    companion object {
        val DEFAULT = LocationThresholds(
                highAccuracyM = 50.0f
        )
    }

    override fun toString(): String = "LocationThresholds(highAccuracyM=$highAccuracyM)"
}
