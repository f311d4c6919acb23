package com.talvario.mobilesdk.drivedetector.internal.permission;

import F4.c_2;

import T4.a_2;

import com.talvario.mobilesdk.drivedetector.util.tminternal.permission.PermissionChecker;

/**
 * Builds a new PermissionWatcherImpl on every get(). The first provider must yield a
 * PermissionManager and the second a PermissionChecker, or the casts fail.
 */
public final class PermissionWatcherImpl_Factory implements c_2 {
    private final a_2 permissionCheckerProvider;
    private final a_2 permissionManagerProvider;

    public PermissionWatcherImpl_Factory(a_2 provider, a_2 provider2) {
        this.permissionManagerProvider = provider;
        this.permissionCheckerProvider = provider2;
    }

    public static PermissionWatcherImpl_Factory create(a_2 provider, a_2 provider2) {
        return new PermissionWatcherImpl_Factory(provider, provider2);
    }

    public static PermissionWatcherImpl newInstance(PermissionManager permissionManager, PermissionChecker permissionChecker) {
        return new PermissionWatcherImpl(permissionManager, permissionChecker);
    }

    @Override
    public PermissionWatcherImpl get() {
        return newInstance((PermissionManager)this.permissionManagerProvider.get(), (PermissionChecker)this.permissionCheckerProvider.get());
    }
}
