/*
 * Dagger factory that builds PermissionWatcherImpl from a PermissionManager provider and a
 * PermissionChecker provider.
 */
package com.talvario.mobilesdk.drivedetector.internal.permission;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.mobilesdk.drivedetector.util.tminternal.permission.PermissionChecker;

public final class PermissionWatcherImpl_Factory implements Factory {
    private final Provider permissionCheckerProvider;
    private final Provider permissionManagerProvider;

    /**
     * Argument order matters: the first provider becomes the PermissionManager source and the
     * second the PermissionChecker source, matching the order newInstance expects.
     */
    public PermissionWatcherImpl_Factory(Provider provider, Provider provider2) {
        this.permissionManagerProvider = provider;
        this.permissionCheckerProvider = provider2;
    }

    public static PermissionWatcherImpl_Factory create(Provider provider, Provider provider2) {
        return new PermissionWatcherImpl_Factory(provider, provider2);
    }

    public static PermissionWatcherImpl newInstance(PermissionManager permissionManager, PermissionChecker permissionChecker) {
        return new PermissionWatcherImpl(permissionManager, permissionChecker);
    }

    @Override
    public PermissionWatcherImpl get() {
        // Both providers are resolved on each call, so every call yields a new watcher.
        return newInstance((PermissionManager)this.permissionManagerProvider.get(), (PermissionChecker)this.permissionCheckerProvider.get());
    }
}
