/*
 * Serializable snapshot of one location reading; age is held as a string, and speed and accuracy
 * may be null.
 */
package com.talvario.mobilesdk.drivedetector.internal.diagnostics.events

import kotlinx.serialization.Serializable

@Serializable
internal data class LocationDiagnostic(
    val provider: String,
    val age: String,
    val speed: Float?,
    val accuracy: Float?
)
