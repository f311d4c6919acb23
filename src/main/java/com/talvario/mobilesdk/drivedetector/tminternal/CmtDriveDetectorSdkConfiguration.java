/*
 * Exposes the effective configuration as a flow of key-to-value maps.
 */
package com.talvario.mobilesdk.drivedetector.tminternal;

import java.util.Map;

import kotlinx.coroutines.flow.Flow;

public interface CmtDriveDetectorSdkConfiguration {
    Flow<Map<String, Object>> getEffectiveConfig();
}
