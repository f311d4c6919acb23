package com.talvario.mobilesdk.drivedetector.tminternal

import com.talvario.mobilesdk.fgs.tminternal.CmtFgsManager

/**
 * Suspended mode defaults to NeverSuspended when none is given.
 */
internal data class CmtDriveDetectorConfiguration(
    val cmtFgsManager: CmtFgsManager,
    val sdkConfiguration: CmtDriveDetectorSdkConfiguration,
    val suspendedMode: SuspendedMode = NeverSuspended,
)
