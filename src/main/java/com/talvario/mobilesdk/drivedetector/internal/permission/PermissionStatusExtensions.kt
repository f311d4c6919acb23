package com.talvario.mobilesdk.drivedetector.internal.permission

// Kotlin access to PermissionStatusKt.

val PermissionStatus.missing: Boolean
    get() = PermissionStatusKt.getMissing(this)
