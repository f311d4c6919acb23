/*
 * Holds one permission's name and its required and granted flags.
 */
package com.talvario.mobilesdk.drivedetector.internal.permission

data class PermissionStatus(
        val name: String,
        val required: Boolean,
        val granted: Boolean
)
