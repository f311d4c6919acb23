package com.talvario.mobilesdk.drivedetector.internal.datasources.uat

import android.content.Intent

// Kotlin access to the helpers of UatExtKt and UatBroadcastReceiverKt.

internal fun OsActivityTransitionEvent.isEnterInVehicle(): Boolean = UatExtKt.isEnterInVehicle(this)

internal fun Intent.asCallSite(): Map<String, String>? = UatBroadcastReceiverKt.asCallSite(this)
