package com.talvario.mobilesdk.drivedetector.internal.util

import com.talvario.mobilesdk.drivedetector.internal.datasources.gps.OsLocation

// Kotlin access to LocationThresholdsKt.

internal fun OsLocation.isHighAccuracy(locationThresholds: LocationThresholds): Boolean =
    LocationThresholdsKt.isHighAccuracy(this, locationThresholds)
