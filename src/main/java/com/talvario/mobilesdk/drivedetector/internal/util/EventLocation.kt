/*
 * Bundles a coordinate with an optional accuracy and two DdTime values; distanceTo hands off to
 * LatLng.distanceTo, so it returns meters.
 */
package com.talvario.mobilesdk.drivedetector.internal.util

import com.talvario.mobilesdk.drivedetector.internal.util.EventLocationPrettyKt.getPretty

data class EventLocation(
        val latLng: LatLng,
        val accuracy: Float?,
        val payloadTime: DdTime,
        val time: DdTime
) {
    fun distanceTo(other: EventLocation): Float = latLng.distanceTo(other.latLng)

    override fun toString(): String = getPretty(this)
}
