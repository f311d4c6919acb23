package com.talvario.mobilesdk.drivedetector.internal.geofence

// Kotlin access to GeofenceTypeExtKt.

fun GeofenceTransition.toOsValue(): Int = GeofenceTypeExtKt.toOsValue(this)
