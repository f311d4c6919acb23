package com.talvario.mobilesdk.drivedetector.tminternal;

import kotlinx.coroutines.flow.Flow;

/**
 * Reached through CmtDriveDetector.getDiagnosticEventSource, which works only after preInitialize.
 */
public interface DiagnosticEventSource {
    Flow getEvents();
}
