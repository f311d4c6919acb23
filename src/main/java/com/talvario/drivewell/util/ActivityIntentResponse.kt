/*
 * Holds the request code, result code and optional intent of an activity result.
 */
package com.talvario.drivewell.util

import android.content.Intent

data class ActivityIntentResponse(
    val requestCode: Int,
    val resultCode: Int,
    val data: Intent?
)
