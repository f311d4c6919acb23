/*
 * Holds one timestamped diagnostic entry, with its value kept as JSON text.
 */
package com.talvario.mobilesdk.drivedetector.tminternal

data class DiagnosticEvent(
    val timeMillis: Long,
    val key: String,
    val valueJson: String,
)
