/*
 * Scoped graph for the permission-check stage, built from a CoroutineScope tagged with the
 * StageScope qualifier; it exposes the stage, the SDK configuration and the factory for the
 * detecting stage that comes next.
 */
package com.talvario.mobilesdk.drivedetector.internal.bootstrapper.stages.permissioncheck;

import com.talvario.mobilesdk.drivedetector.internal.bootstrapper.stages.detecting.DetectingStageComponent;
import com.talvario.mobilesdk.drivedetector.tminternal.CmtDriveDetectorSdkConfiguration;

import kotlinx.coroutines.CoroutineScope;

@PermissionCheckStageScoped
public interface PermissionCheckStageComponent {

    public interface Factory {
        PermissionCheckStageComponent make(@PermissionCheckStageModule.StageScope CoroutineScope stageScope);
    }

    CmtDriveDetectorSdkConfiguration cmtDriveDetectorSdkConfiguration();

    DetectingStageComponent.Factory nextStageFactory();

    PermissionCheckStage stage();
}
