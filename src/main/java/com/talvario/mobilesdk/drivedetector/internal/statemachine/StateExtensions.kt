package com.talvario.mobilesdk.drivedetector.internal.statemachine

// Kotlin access to the helpers of StateKt, StateChangeReasonKt and StateChangeKt.

internal fun State.isDriving(): Boolean = StateKt.isDriving(this)

internal fun StateChangeReason.asString(): String = StateChangeReasonKt.asString(this)

internal val StateChangeReason.isActivityBased: Boolean
    get() = StateChangeReasonKt.isActivityBased(this)

internal fun sameStateAndReason(left: StateChange, right: StateChange): Boolean =
    StateChangeKt.sameStateAndReason(left, right)
