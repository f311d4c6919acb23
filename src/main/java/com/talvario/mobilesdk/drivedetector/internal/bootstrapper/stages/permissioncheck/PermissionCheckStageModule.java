/*
 * Binds the PermissionCheckStage interface to PermissionCheckStageImpl within the permission-check
 * scope and defines the StageScope qualifier that marks the stage's CoroutineScope.
 */
package com.talvario.mobilesdk.drivedetector.internal.bootstrapper.stages.permissioncheck;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class PermissionCheckStageModule {

    @Retention(RetentionPolicy.RUNTIME)
    public @interface StageScope {
    }

    @PermissionCheckStageScoped
    public abstract PermissionCheckStage bindPermissionCheckStage(PermissionCheckStageImpl permissionCheckStageImpl);
}
