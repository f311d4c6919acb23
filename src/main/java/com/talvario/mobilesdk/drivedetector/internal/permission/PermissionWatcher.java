/*
 * Declares a suspend-style call that takes permission names and completes with Unit.
 */
package com.talvario.mobilesdk.drivedetector.internal.permission;

import kotlin.Unit;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface PermissionWatcher {
    Object waitForPermission(List<String> permissions, Continuation<? super Unit> continuation);
}
