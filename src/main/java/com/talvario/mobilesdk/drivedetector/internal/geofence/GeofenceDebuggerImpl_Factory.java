/*
 * Builds GeofenceDebuggerImpl objects: create wraps a repository provider and a debug-info sink
 * provider in a factory, and get pulls one value from each and passes both to newInstance, which
 * calls the constructor.
 */
package com.talvario.mobilesdk.drivedetector.internal.geofence;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.mobilesdk.drivedetector.internal.debuginfo.DebugInfoSink;
import com.talvario.mobilesdk.drivedetector.internal.geofence.repository.GeofenceRepository;

public final class GeofenceDebuggerImpl_Factory implements Factory {
    private final Provider debugInfoSinkProvider;
    private final Provider geofenceRepositoryProvider;

    /**
     * The parameters come repository first, then sink, which matches create and newInstance; the
     * fields are declared in the other order, and that order has no effect.
     */
    public GeofenceDebuggerImpl_Factory(Provider geofenceRepositoryProvider, Provider debugInfoSinkProvider) {
        this.geofenceRepositoryProvider = geofenceRepositoryProvider;
        this.debugInfoSinkProvider = debugInfoSinkProvider;
    }

    @Override
    public GeofenceDebuggerImpl get() {
        // Both providers are queried on every call and a new object is built each time, so this
        // factory caches nothing; because the Provider types are raw, a provider yielding the
        // wrong type fails here with a ClassCastException.
        return newInstance((GeofenceRepository) this.geofenceRepositoryProvider.get(), (DebugInfoSink) this.debugInfoSinkProvider.get());
    }

    public static GeofenceDebuggerImpl_Factory create(Provider geofenceRepositoryProvider, Provider debugInfoSinkProvider) {
        return new GeofenceDebuggerImpl_Factory(geofenceRepositoryProvider, debugInfoSinkProvider);
    }

    public static GeofenceDebuggerImpl newInstance(GeofenceRepository geofenceRepository, DebugInfoSink debugInfoSink) {
        return new GeofenceDebuggerImpl(geofenceRepository, debugInfoSink);
    }
}
