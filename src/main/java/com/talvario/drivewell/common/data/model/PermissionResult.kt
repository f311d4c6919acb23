package com.talvario.drivewell.common.data.model

/**
 * The outcome of a runtime permission request, shared from the activity to the screens that
 * asked: the request code they passed and whether the permission was granted.
 */
data class PermissionResult(
    val requestCode: Int,
    val granted: Boolean
)
