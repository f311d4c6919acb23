/*
 * Extension properties that forward to the getters of OsLocationKt, so Kotlin code reads derived
 * location values as properties.
 */
package com.talvario.mobilesdk.drivedetector.internal.datasources.gps

import com.talvario.mobilesdk.drivedetector.internal.util.DdTime
import com.talvario.mobilesdk.drivedetector.internal.util.LatLng

// Kotlin access to the OsLocation helpers of OsLocationKt.

internal val OsLocation.accuracyOrNull: Float?
    get() = OsLocationKt.getAccuracyOrNull(this)

/**
 * Recomputed on every read; nothing is cached.
 */
internal val OsLocation.ddTime: DdTime
    get() = OsLocationKt.getDdTime(this)

internal val OsLocation.latLng: LatLng
    get() = OsLocationKt.getLatLng(this)

/**
 * Nullable like accuracyOrNull, so callers must allow for null.
 */
internal val OsLocation.speedOrNull: Float?
    get() = OsLocationKt.getSpeedOrNull(this)
