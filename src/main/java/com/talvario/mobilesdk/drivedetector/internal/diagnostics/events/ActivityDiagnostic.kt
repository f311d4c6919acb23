package com.talvario.mobilesdk.drivedetector.internal.diagnostics.events

import kotlinx.serialization.Serializable

/**
 * One detected activity type and its confidence score, serialized inside activity diagnostic
 * events.
 */
@Serializable
data class ActivityDiagnostic(
    val type: String,
    val confidence: Int,
)
