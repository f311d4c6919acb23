/*
 * Dagger factory for PermissionAwareActivityWrapper, which takes another
 * ActivityRecognitionWrapper as its delegate together with a BuildVersion and a PermissionWatcher.
 * get pulls all three from their providers and builds a new wrapper each call.
 */
package com.talvario.mobilesdk.drivedetector.internal.datasources.activity;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.mobilesdk.drivedetector.internal.permission.PermissionWatcher;
import com.talvario.mobilesdk.drivedetector.util.tminternal.buildversion.BuildVersion;

public final class PermissionAwareActivityWrapper_Factory implements Factory {
    private final Provider buildVersionProvider;
    private final Provider delegateProvider;
    private final Provider permissionWatcherProvider;

    /**
     * The delegate provider comes first, matching the PermissionAwareActivityWrapper constructor;
     * since providers are raw, passing them in another order compiles but fails with
     * ClassCastException in get.
     */
    public PermissionAwareActivityWrapper_Factory(Provider delegateProvider, Provider buildVersionProvider, Provider permissionWatcherProvider) {
        this.delegateProvider = delegateProvider;
        this.buildVersionProvider = buildVersionProvider;
        this.permissionWatcherProvider = permissionWatcherProvider;
    }

    @Override // javax.inject.Provider
    public PermissionAwareActivityWrapper get() {
        // The delegate is fetched from its own provider at each call, so whether wrappers share it
        // depends on that provider.
        return newInstance((ActivityRecognitionWrapper) this.delegateProvider.get(), (BuildVersion) this.buildVersionProvider.get(), (PermissionWatcher) this.permissionWatcherProvider.get());
    }

    public static PermissionAwareActivityWrapper_Factory create(Provider delegateProvider, Provider buildVersionProvider, Provider permissionWatcherProvider) {
        return new PermissionAwareActivityWrapper_Factory(delegateProvider, buildVersionProvider, permissionWatcherProvider);
    }

    public static PermissionAwareActivityWrapper newInstance(ActivityRecognitionWrapper activityRecognitionWrapper, BuildVersion buildVersion, PermissionWatcher permissionWatcher) {
        return new PermissionAwareActivityWrapper(activityRecognitionWrapper, buildVersion, permissionWatcher);
    }
}
