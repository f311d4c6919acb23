package com.talvario.mobilesdk.drivedetector.tminternal;

import kotlinx.coroutines.flow.h_2;

/**
 * Reached through CmtDriveDetector.getDiagnosticEventSource, which works only after preInitialize.
 */
public interface DiagnosticEventSource {
    h_2 getEvents();
}
