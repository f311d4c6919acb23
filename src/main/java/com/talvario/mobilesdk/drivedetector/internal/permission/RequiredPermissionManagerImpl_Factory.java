/*
 * Dagger factory that builds RequiredPermissionManagerImpl from a BuildVersion provider.
 */
package com.talvario.mobilesdk.drivedetector.internal.permission;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.mobilesdk.drivedetector.util.tminternal.buildversion.BuildVersion;

public final class RequiredPermissionManagerImpl_Factory implements Factory {
    private final Provider buildVersionProvider;

    public RequiredPermissionManagerImpl_Factory(Provider provider) {
        this.buildVersionProvider = provider;
    }

    public static RequiredPermissionManagerImpl_Factory create(Provider provider) {
        return new RequiredPermissionManagerImpl_Factory(provider);
    }

    public static RequiredPermissionManagerImpl newInstance(BuildVersion buildVersion) {
        return new RequiredPermissionManagerImpl(buildVersion);
    }

    @Override
    public RequiredPermissionManagerImpl get() {
        // Each call builds a new instance, so the permission lists are recomputed from the
        // BuildVersion the provider returns.
        return newInstance((BuildVersion)this.buildVersionProvider.get());
    }
}
