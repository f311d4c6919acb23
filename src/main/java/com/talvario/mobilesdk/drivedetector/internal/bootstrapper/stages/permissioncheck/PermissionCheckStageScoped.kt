package com.talvario.mobilesdk.drivedetector.internal.bootstrapper.stages.permissioncheck

import javax.inject.Scope

/**
 * Scope of the PermissionCheckStageComponent: one instance per stage run.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PermissionCheckStageScoped
