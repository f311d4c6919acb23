package com.talvario.mobilesdk.drivedetector.tminternal

import kotlinx.coroutines.flow.Flow

/**
 * Reached through CmtDriveDetector.diagnosticEventSource, which works only after preInitialize.
 */
interface DiagnosticEventSource {
    val events: Flow<DiagnosticEvent>
}
