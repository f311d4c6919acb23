package com.talvario.mobilesdk.drivedetector.internal.trip

// Kotlin access to TripKt.

internal fun Trip.isPhantom(): Boolean = TripKt.isPhantom(this)
