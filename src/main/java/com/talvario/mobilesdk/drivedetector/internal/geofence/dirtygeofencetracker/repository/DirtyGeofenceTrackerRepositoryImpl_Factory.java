/*
 * Dagger factory that builds DirtyGeofenceTrackerRepositoryImpl around a DataStore. get() pulls
 * the DataStore from its provider and passes it to newInstance, which calls the constructor.
 */
package com.talvario.mobilesdk.drivedetector.internal.geofence.dirtygeofencetracker.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import androidx.datastore.core.DataStore;

public final class DirtyGeofenceTrackerRepositoryImpl_Factory implements Factory {
    private final Provider dataStoreProvider;

    public DirtyGeofenceTrackerRepositoryImpl_Factory(Provider dataStoreProvider) {
        this.dataStoreProvider = dataStoreProvider;
    }

    @Override // javax.inject.Provider
    public DirtyGeofenceTrackerRepositoryImpl get() {
        // A new repository object is built on every call; if several must share one stored flag,
        // they rely on the DataStore provider handing back the same store.
        return newInstance((DataStore) this.dataStoreProvider.get());
    }

    public static DirtyGeofenceTrackerRepositoryImpl_Factory create(Provider dataStoreProvider) {
        return new DirtyGeofenceTrackerRepositoryImpl_Factory(dataStoreProvider);
    }

    public static DirtyGeofenceTrackerRepositoryImpl newInstance(DataStore dataStore) {
        return new DirtyGeofenceTrackerRepositoryImpl(dataStore);
    }
}
