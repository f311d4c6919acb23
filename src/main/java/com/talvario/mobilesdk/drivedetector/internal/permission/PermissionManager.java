package com.talvario.mobilesdk.drivedetector.internal.permission;

import kotlin.Unit;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Exposes the status of the required and optional permissions.
 */
public interface PermissionManager {
    /**
     * Emits lists of permission statuses; the implementation seeds it with a status list read at
     * construction.
     */
    Flow<List<PermissionStatus>> getPermissions();

    /**
     * Re-reads every permission and publishes the new list to the flow from getPermissions.
     */
    Object refreshPermissions(Continuation<? super Unit> continuation);
}
