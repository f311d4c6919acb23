package com.talvario.mobilesdk.drivedetector.internal.geofence

// Kotlin access to GeofenceTypeExtKt.

internal fun GeofenceTransition.toOsValue(): Int = GeofenceTypeExtKt.toOsValue(this)
