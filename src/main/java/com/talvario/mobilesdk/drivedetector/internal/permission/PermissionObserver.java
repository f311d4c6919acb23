/*
 * Declares one source of permission status lists, exposed as a flow.
 */
package com.talvario.mobilesdk.drivedetector.internal.permission;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public interface PermissionObserver {
    Flow<List<PermissionStatus>> observePermissions();
}
