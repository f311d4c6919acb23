package com.talvario.mobilesdk.drivedetector.internal.datasources.gps

/**
 * A location fix as the detector sees it, independent of where it came from. The optional values
 * (accuracy, speed, bearing, altitude and their accuracies) are only meaningful when their has*()
 * check is true.
 */
interface OsLocation {
    /**
     * The boot the fix was taken in; elapsedRealtimeNanos counts from that boot.
     */
    val bootCount: Int
    val elapsedRealtimeNanos: Long
    val latitude: Double
    val longitude: Double
    val accuracy: Float
    fun hasAccuracy(): Boolean
    val provider: String?
    val speed: Float
    fun hasSpeed(): Boolean
    val bearing: Float
    fun hasBearing(): Boolean

    /**
     * Wall-clock time of the fix in milliseconds.
     */
    val time: Long
    fun bearingTo(location: OsLocation): Float
    fun distanceTo(location: OsLocation): Float
    val altitude: Double
    fun hasAltitude(): Boolean
    val bearingAccuracyDegrees: Float
    fun hasBearingAccuracy(): Boolean
    val speedAccuracyMetersPerSecond: Float
    fun hasSpeedAccuracy(): Boolean
    val verticalAccuracyMeters: Float
    fun hasVerticalAccuracy(): Boolean
}
