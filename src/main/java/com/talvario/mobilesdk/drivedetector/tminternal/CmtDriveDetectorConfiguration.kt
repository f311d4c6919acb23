/*
 * Bundles a CmtFgsManager, SDK configuration and suspended mode into one value; suspended mode
 * defaults to NeverSuspended.INSTANCE.
 */
package com.talvario.mobilesdk.drivedetector.tminternal

import com.talvario.mobilesdk.fgs.tminternal.CmtFgsManager

data class CmtDriveDetectorConfiguration(
    val cmtFgsManager: CmtFgsManager,
    val sdkConfiguration: CmtDriveDetectorSdkConfiguration,
    val suspendedMode: SuspendedMode = NeverSuspended.INSTANCE,
)
