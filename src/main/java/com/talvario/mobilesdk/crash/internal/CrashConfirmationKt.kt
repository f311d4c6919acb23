/*
 * Turns stored label strings into CrashEscalationState values and maps each of those states onto
 * the matching public EscalationState.
 */
package com.talvario.mobilesdk.crash.internal

import com.talvario.mobilesdk.crash.api.crashmanagement.model.EscalationState

private val valueLookup = CrashEscalationState.entries.associateBy { it.label }::get

/**
 * Fails with IllegalStateException on any label that no entry carries.
 */
internal val String.toConfirmation get() = valueLookup(this)
    ?: error("Unexpected crash confirmation $this")

internal fun CrashEscalationState.toEscalationState() = when (this) {
    CrashEscalationState.TRIAGE -> EscalationState.TRIAGE
    CrashEscalationState.SERVICES -> EscalationState.SERVICES
    CrashEscalationState.CLOSED -> EscalationState.CLOSED
    CrashEscalationState.PROCESSING -> EscalationState.PROCESSING
    CrashEscalationState.EMS_PENDING -> EscalationState.EMS_PENDING
}
