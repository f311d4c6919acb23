package com.talvario.mobilesdk.drivedetector.internal.permission

// Kotlin access to PermissionStatusKt.

internal val PermissionStatus.missing: Boolean
    get() = PermissionStatusKt.getMissing(this)
