/*
 * Declares one suspend function, waitForPermissions, compiled to take a Continuation and return
 * Object.
 */
package com.talvario.mobilesdk.drivedetector.internal.bootstrapper.stages.permissioncheck;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface PermissionCheckStage {
    Object waitForPermissions(Continuation<? super Unit> continuation);
}
