/*
 * Assembles LocationManagerWrapperImpl from six providers. create stores them, and each get call
 * reads a fresh value from every provider, casts it and forwards the six values to newInstance,
 * which invokes the constructor with no further logic, so no instance is cached here.
 */
package com.talvario.mobilesdk.drivedetector.internal.datasources.gps;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.location.LocationManager;

import com.talvario.mobilesdk.drivedetector.internal.permission.PermissionWatcher;
import com.talvario.mobilesdk.drivedetector.internal.util.HandlerProvider;
import com.talvario.mobilesdk.drivedetector.util.tminternal.buildversion.BuildVersion;
import com.talvario.mobilesdk.drivedetector.util.tminternal.timeprovider.TimeProvider;

public final class LocationManagerWrapperImpl_Factory implements Factory {
    private final Provider buildVersionProvider;
    private final Provider fusedLocationClientProvider;
    private final Provider handlerProvider;
    private final Provider locationManagerProvider;
    private final Provider permissionWatcherProvider;
    private final Provider timeProvider;

    /**
     * Parameters map positionally: fused client provider, LocationManager, handler provider,
     * permission watcher, time provider, build version. The fields are declared in a different
     * order, so keep this mapping in step with newInstance when adding a dependency.
     */
    public LocationManagerWrapperImpl_Factory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6) {
        this.fusedLocationClientProvider = provider;
        this.locationManagerProvider = provider2;
        this.handlerProvider = provider3;
        this.permissionWatcherProvider = provider4;
        this.timeProvider = provider5;
        this.buildVersionProvider = provider6;
    }

    public static LocationManagerWrapperImpl_Factory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6) {
        return new LocationManagerWrapperImpl_Factory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    public static LocationManagerWrapperImpl newInstance(FusedLocationClientProvider fusedLocationClientProvider, LocationManager locationManager, HandlerProvider handlerProvider, PermissionWatcher permissionWatcher, TimeProvider timeProvider, BuildVersion buildVersion) {
        return new LocationManagerWrapperImpl(fusedLocationClientProvider, locationManager, handlerProvider, permissionWatcher, timeProvider, buildVersion);
    }

    @Override
    public LocationManagerWrapperImpl get() {
        // Arguments are cast from raw Providers in newInstance order; a provider bound to the
        // wrong type compiles but throws ClassCastException here, at the first get.
        return newInstance((FusedLocationClientProvider) this.fusedLocationClientProvider.get(), (LocationManager) this.locationManagerProvider.get(), (HandlerProvider) this.handlerProvider.get(), (PermissionWatcher) this.permissionWatcherProvider.get(), (TimeProvider) this.timeProvider.get(), (BuildVersion) this.buildVersionProvider.get());
    }
}
