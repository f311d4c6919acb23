/*
 * Tracks whether each permission named by RequiredPermissionManager is granted and publishes the
 * result as a state flow. poll() asks PermissionChecker about every required and optional name and
 * builds one status list. The constructor seeds the flow with one poll. After that the value
 * changes only when refreshPermissions() is called, which polls again and swaps in the new list.
 */
package com.talvario.mobilesdk.drivedetector.internal.permission;

import kotlin.Unit;

import com.talvario.mobilesdk.drivedetector.util.tminternal.permission.PermissionChecker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionManagerImpl implements PermissionManager {
    private final PermissionChecker permissionChecker;
    private final Flow permissions;
    private final RequiredPermissionManager requiredPermissionManager;
    private final MutableStateFlow _status;

    public PermissionManagerImpl(RequiredPermissionManager requiredPermissionManager, PermissionChecker permissionChecker) {
        Intrinsics.checkNotNullParameter(requiredPermissionManager, "requiredPermissionManager");
        Intrinsics.checkNotNullParameter(permissionChecker, "permissionChecker");
        this.requiredPermissionManager = requiredPermissionManager;
        this.permissionChecker = permissionChecker;
        // The initial state is the current permission status
        this._status = StateFlowKt.MutableStateFlow(this.poll());
        // Callers get a read-only view, so only refreshPermissions() can change the value.
        this.permissions = FlowKt.asStateFlow(_status);
    }

    private final List<PermissionStatus> poll() {
        Iterable<String> requiredPermissions = this.requiredPermissionManager.getRequiredPermissions();
        // Presizes to the iterable's size when it is a Collection, otherwise to 10.
        Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(requiredPermissions, 10));
        for(String permission: requiredPermissions) {
            // Required entries pass true as the second argument; the optional loop below passes
            // false.
            destination.add(new PermissionStatus(permission, true, this.permissionChecker.hasPermission(permission)));
        }

        Collection requiredPermissionStatuses = (List)destination;
        Iterable<String> optionalPermissions = this.requiredPermissionManager.getOptionalPermissions();
        destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(optionalPermissions, 10));
        for(String permission: optionalPermissions) {
            destination.add(new PermissionStatus(permission, false, this.permissionChecker.hasPermission(permission)));
        }

        Collection optionalPermissionStatuses = (List)destination;
        // Optional entries come first: required [FINE_LOCATION] and optional
        // [ACTIVITY_RECOGNITION] give [ACTIVITY_RECOGNITION(false), FINE_LOCATION(true)].
        return CollectionsKt.plus(optionalPermissionStatuses, requiredPermissionStatuses);
    }

    @Override
    public Flow getPermissions() {
        return this.permissions;
    }

    @Override
    public Object refreshPermissions(Continuation<? super Unit> continuation) {
        MutableStateFlow status = _status;
        Object previousValue;
        // Retries until the swap wins, polling afresh on each try; if the new list equals the
        // current one, StateFlow emits nothing to collectors.
        do {
            previousValue = status.getValue();
        } while (!status.compareAndSet(previousValue, poll()));

        // Returns Unit directly, so the call completes without suspending.
        return Unit.INSTANCE;
    }
}
