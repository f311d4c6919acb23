/*
 * Adapts an Android platform Location to the OsLocation interface and tags it with a boot count.
 * Most members read straight through to the wrapped object, so they show its current state.
 * elapsedRealtimeNanos is the exception: it is copied once at construction and can be reassigned
 * without touching the wrapped object. Distance, bearing and equality work only between two
 * instances of this class.
 */
package com.talvario.mobilesdk.drivedetector.internal.datasources.gps

import android.annotation.SuppressLint
import android.location.Location
import com.talvario.mobilesdk.drivedetector.internal.datasources.gps.OsLocationPrettyKt.getPretty

internal data class AndroidLocation(
    private val src: Location,
    override val bootCount: Int
) : com.talvario.mobilesdk.drivedetector.internal.datasources.gps.OsLocation {
    /**
     * Snapshot of the wrapped value taken at construction. Reassigning it leaves the Location
     * unchanged, and it plays no part in equals or hashCode.
     */
    override var elapsedRealtimeNanos: Long = src.elapsedRealtimeNanos

    override val latitude: Double
        get() = src.latitude

    override val longitude: Double
        get() = src.longitude

    override val accuracy: Float
        get() = src.accuracy

    override fun hasAccuracy(): Boolean = src.hasAccuracy()

    override val provider: String?
        get() = src.provider

    override val speed: Float
        get() = src.speed

    override fun hasSpeed(): Boolean = src.hasSpeed()

    override val bearing: Float
        get() = src.bearing

    override fun hasBearing(): Boolean = src.hasBearing()

    override val time: Long
        get() = src.time

    override fun bearingTo(location: com.talvario.mobilesdk.drivedetector.internal.datasources.gps.OsLocation): Float {
        // Distance and bearing need the underlying platform objects. Any other OsLocation
        // implementation fails here with IllegalStateException and is not converted.
        check(location is com.talvario.mobilesdk.drivedetector.internal.datasources.gps.AndroidLocation) {
            "AndroidLocation can be compared only " +
                    "with AndroidLocation currently.Mixed playback and normal mode is not supported."
        }
        return src.bearingTo(location.src)
    }

    override fun distanceTo(location: com.talvario.mobilesdk.drivedetector.internal.datasources.gps.OsLocation): Float {
        check(location is com.talvario.mobilesdk.drivedetector.internal.datasources.gps.AndroidLocation) {
            "AndroidLocation can be compared only " +
                    "with AndroidLocation currently.Mixed playback and normal mode is not supported."
        }
        return src.distanceTo(location.src)
    }

    override val altitude: Double
        get() = src.altitude

    override fun hasAltitude(): Boolean = src.hasAltitude()

    /**
     * Lint's API-level check is suppressed on these accuracy members. The platform added them in
     * API level 26, and no level check is made here.
     */
    @get:SuppressLint("NewApi")
    override val bearingAccuracyDegrees: Float
        get() = src.bearingAccuracyDegrees

    @SuppressLint("NewApi")
    override fun hasBearingAccuracy(): Boolean = src.hasBearingAccuracy()

    @get:SuppressLint("NewApi")
    override val speedAccuracyMetersPerSecond: Float
        get() = src.speedAccuracyMetersPerSecond

    @SuppressLint("NewApi")
    override fun hasSpeedAccuracy(): Boolean = src.hasSpeedAccuracy()

    @get:SuppressLint("NewApi")
    override val verticalAccuracyMeters: Float
        get() = src.verticalAccuracyMeters

    @SuppressLint("NewApi")
    override fun hasVerticalAccuracy(): Boolean = src.hasVerticalAccuracy()

    /**
     * Replaces the generated data-class equality. Two instances match when their wrapped Locations
     * are equal and their boot counts agree.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is com.talvario.mobilesdk.drivedetector.internal.datasources.gps.AndroidLocation && src == other.src && bootCount == other.bootCount
    }

    override fun hashCode(): Int {
        // Uses the usual multiply-by-31 scheme over the same two fields as equals, so the two stay
        // consistent.
        var result = src.hashCode()
        result = 31 * result + bootCount.hashCode()
        return result
    }

    override fun toString(): String {
        return getPretty(this)
    }
}
