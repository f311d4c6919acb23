package com.talvario.mobilesdk.drivedetector.tminternal;

import kotlinx.coroutines.flow.h_2;

/**
 * Only offers a read of the effective configuration; nothing here changes it.
 */
public interface CmtDriveDetectorSdkConfiguration {
    h_2 getEffectiveConfig();
}
