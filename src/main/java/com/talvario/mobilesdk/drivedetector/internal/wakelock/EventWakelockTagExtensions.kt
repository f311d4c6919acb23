package com.talvario.mobilesdk.drivedetector.internal.wakelock

import com.talvario.mobilesdk.drivedetector.internal.event.Event

// Kotlin access to EventWakelockTagKt.

internal fun Event.getWakelockTag(): String = EventWakelockTagKt.getWakelockTag(this)
