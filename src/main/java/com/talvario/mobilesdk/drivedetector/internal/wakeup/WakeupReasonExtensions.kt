package com.talvario.mobilesdk.drivedetector.internal.wakeup

// Kotlin access to WakeupReasonKt.

internal fun WakeupReason.asString(): String = WakeupReasonKt.asString(this)
