/*
 * Dagger factory that builds GeofenceRepositoryImpl on top of a GeofenceDao. get() takes the DAO
 * from its provider and hands it to newInstance, which simply calls the constructor.
 */
package com.talvario.mobilesdk.drivedetector.internal.geofence.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.mobilesdk.drivedetector.internal.persistence.GeofenceDao;

public final class GeofenceRepositoryImpl_Factory implements Factory {
    private final Provider geofenceDaoProvider;

    public GeofenceRepositoryImpl_Factory(Provider geofenceDaoProvider) {
        this.geofenceDaoProvider = geofenceDaoProvider;
    }

    @Override // javax.inject.Provider
    public GeofenceRepositoryImpl get() {
        // Every call builds a new repository; sharing data between instances depends on the DAO
        // provider returning the same database access object.
        return newInstance((GeofenceDao) this.geofenceDaoProvider.get());
    }

    public static GeofenceRepositoryImpl_Factory create(Provider geofenceDaoProvider) {
        return new GeofenceRepositoryImpl_Factory(geofenceDaoProvider);
    }

    public static GeofenceRepositoryImpl newInstance(GeofenceDao geofenceDao) {
        return new GeofenceRepositoryImpl(geofenceDao);
    }
}
