package com.talvario.mobilesdk.drivedetector.tminternal;

import kotlinx.coroutines.flow.h_2;

/**
 * Reached through CmtDriveDetector.getDebugInfo, which needs preInitialize to have run first.
 */
public interface DebugInfoSource {
    h_2 getEvents();

    h_2 getState();
}
