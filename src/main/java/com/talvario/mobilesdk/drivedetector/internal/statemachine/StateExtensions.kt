package com.talvario.mobilesdk.drivedetector.internal.statemachine

// Kotlin access to the helpers of StateKt and StateChangeReasonKt.

fun State.isDriving(): Boolean = StateKt.isDriving(this)

fun StateChangeReason.asString(): String = StateChangeReasonKt.asString(this)

val StateChangeReason.isActivityBased: Boolean
    get() = StateChangeReasonKt.isActivityBased(this)
