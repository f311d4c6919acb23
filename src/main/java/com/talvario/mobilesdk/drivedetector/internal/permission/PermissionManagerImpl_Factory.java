/*
 * Dagger factory that builds PermissionManagerImpl from two providers. get() resolves both
 * providers and passes them to newInstance.
 */
package com.talvario.mobilesdk.drivedetector.internal.permission;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.mobilesdk.drivedetector.util.tminternal.permission.PermissionChecker;

public final class PermissionManagerImpl_Factory implements Factory {
    private final Provider permissionCheckerProvider;
    private final Provider requiredPermissionManagerProvider;

    /**
     * The first provider must yield the RequiredPermissionManager and the second the
     * PermissionChecker; swapping them fails at the casts in get().
     */
    public PermissionManagerImpl_Factory(Provider provider, Provider provider2) {
        this.requiredPermissionManagerProvider = provider;
        this.permissionCheckerProvider = provider2;
    }

    public static PermissionManagerImpl_Factory create(Provider provider, Provider provider2) {
        return new PermissionManagerImpl_Factory(provider, provider2);
    }

    public static PermissionManagerImpl newInstance(RequiredPermissionManager requiredPermissionManager, PermissionChecker permissionChecker) {
        return new PermissionManagerImpl(requiredPermissionManager, permissionChecker);
    }

    @Override
    public PermissionManagerImpl get() {
        // A new instance is built on each call, and its constructor polls every permission once.
        return newInstance((RequiredPermissionManager)this.requiredPermissionManagerProvider.get(), (PermissionChecker)this.permissionCheckerProvider.get());
    }
}
