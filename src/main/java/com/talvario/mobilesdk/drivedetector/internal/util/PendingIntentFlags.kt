package com.talvario.mobilesdk.drivedetector.internal.util

import android.app.PendingIntent
import android.os.Build

/**
 * Flag for PendingIntents handed to Google Play services (activity recognition, geofencing): the
 * service fills in the result extras, so from Android 12 on the intent must be mutable.
 */
val FLAG_MUTABLE_INTENT: Int =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0
