/*
 * Dagger subcomponent for the battery-check stage. Its Factory takes the stage's CoroutineScope,
 * qualified by StageScope, and the detector configuration. The component exposes the stage and the
 * factory for the permission-check component that nextStageFactory hands on.
 */
package com.talvario.mobilesdk.drivedetector.internal.bootstrapper.stages.batterycheck;

import com.talvario.mobilesdk.drivedetector.internal.bootstrapper.stages.permissioncheck.PermissionCheckStageComponent;
import com.talvario.mobilesdk.drivedetector.tminternal.CmtDriveDetectorConfiguration;

import kotlinx.coroutines.CoroutineScope;

@BatteryCheckStageScoped
public interface BatteryCheckStageComponent {
    PermissionCheckStageComponent.Factory nextStageFactory();

    BatteryCheckStage stage();

    public interface Factory {
        BatteryCheckStageComponent make(@BatteryCheckStageModule.StageScope CoroutineScope coroutineScope, CmtDriveDetectorConfiguration cmtDriveDetectorConfiguration);
    }
}
