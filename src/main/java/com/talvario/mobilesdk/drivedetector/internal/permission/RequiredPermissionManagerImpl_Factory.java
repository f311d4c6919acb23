package com.talvario.mobilesdk.drivedetector.internal.permission;

import F4.c_2;

import T4.a_2;

import com.talvario.mobilesdk.drivedetector.util.tminternal.buildversion.BuildVersion;

/**
 * Builds a new RequiredPermissionManagerImpl on every get(). The provider must yield a
 * BuildVersion, or the cast fails.
 */
public final class RequiredPermissionManagerImpl_Factory implements c_2 {
    private final a_2 buildVersionProvider;

    public RequiredPermissionManagerImpl_Factory(a_2 provider) {
        this.buildVersionProvider = provider;
    }

    public static RequiredPermissionManagerImpl_Factory create(a_2 provider) {
        return new RequiredPermissionManagerImpl_Factory(provider);
    }

    public static RequiredPermissionManagerImpl newInstance(BuildVersion buildVersion) {
        return new RequiredPermissionManagerImpl(buildVersion);
    }

    @Override
    public RequiredPermissionManagerImpl get() {
        return newInstance((BuildVersion)this.buildVersionProvider.get());
    }
}
