/*
 * Binds each of the four permission interfaces to its implementation, through abstract methods
 * that take the implementation and return the interface type.
 */
package com.talvario.mobilesdk.drivedetector.internal.permission;

public abstract class PermissionModule {
    public abstract PermissionManager bindPermissionsManager(PermissionManagerImpl permissionManagerImpl);

    public abstract PermissionObserver bindPermissionsObserver(PermissionObserverImpl permissionObserverImpl);

    public abstract PermissionWatcher bindPermissionsWatcher(PermissionWatcherImpl permissionWatcherImpl);

    public abstract RequiredPermissionManager bindRequiredPermissionManager(RequiredPermissionManagerImpl requiredPermissionManagerImpl);
}
