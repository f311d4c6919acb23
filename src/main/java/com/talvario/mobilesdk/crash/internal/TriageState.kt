/*
 * Holds two optional triage flags, each null until a value is set.
 */
package com.talvario.mobilesdk.crash.internal

data class TriageState(
    val confirmed: Boolean? = null,
    val helpRequested: Boolean? = null
)
