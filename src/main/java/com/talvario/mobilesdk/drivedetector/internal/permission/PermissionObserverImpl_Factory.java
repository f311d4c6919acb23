/*
 * Dagger factory that builds PermissionObserverImpl from a single PermissionManager provider.
 */
package com.talvario.mobilesdk.drivedetector.internal.permission;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PermissionObserverImpl_Factory implements Factory {
    private final Provider permissionManagerProvider;

    public PermissionObserverImpl_Factory(Provider provider) {
        this.permissionManagerProvider = provider;
    }

    public static PermissionObserverImpl_Factory create(Provider provider) {
        return new PermissionObserverImpl_Factory(provider);
    }

    public static PermissionObserverImpl newInstance(PermissionManager permissionManager) {
        return new PermissionObserverImpl(permissionManager);
    }

    @Override
    public PermissionObserverImpl get() {
        // Resolves the provider on each call and builds a fresh observer; a provider that yields
        // something other than a PermissionManager fails at this cast.
        return newInstance((PermissionManager)this.permissionManagerProvider.get());
    }
}
