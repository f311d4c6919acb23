package com.talvario.mobilesdk.drivedetector.internal.permission;

import F4.c_2;

import T4.a_2;

/**
 * Builds a new PermissionObserverImpl on every get(). The provider must yield a PermissionManager,
 * or the cast fails.
 */
public final class PermissionObserverImpl_Factory implements c_2 {
    private final a_2 permissionManagerProvider;

    public PermissionObserverImpl_Factory(a_2 provider) {
        this.permissionManagerProvider = provider;
    }

    public static PermissionObserverImpl_Factory create(a_2 provider) {
        return new PermissionObserverImpl_Factory(provider);
    }

    public static PermissionObserverImpl newInstance(PermissionManager permissionManager) {
        return new PermissionObserverImpl(permissionManager);
    }

    @Override
    public PermissionObserverImpl get() {
        return newInstance((PermissionManager)this.permissionManagerProvider.get());
    }
}
