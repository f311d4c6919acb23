package com.talvario.mobilesdk.drivedetector.internal.geofence.repository;

import injection.Factory;

import inject.Provider;

import com.talvario.mobilesdk.drivedetector.internal.persistence.GeofenceDao;

public final class GeofenceRepositoryImpl_Factory implements Factory {
    private final Provider geofenceDaoProvider;

    public GeofenceRepositoryImpl_Factory(Provider geofenceDaoProvider) {
        this.geofenceDaoProvider = geofenceDaoProvider;
    }

    @Override // inject.Provider
    public GeofenceRepositoryImpl get() {
        // A new repository is constructed on every get(). The DAO cast throws ClassCastException
        // if the provider yields another type.
        return newInstance((GeofenceDao) this.geofenceDaoProvider.get());
    }

    public static GeofenceRepositoryImpl_Factory create(Provider geofenceDaoProvider) {
        return new GeofenceRepositoryImpl_Factory(geofenceDaoProvider);
    }

    public static GeofenceRepositoryImpl newInstance(GeofenceDao geofenceDao) {
        return new GeofenceRepositoryImpl(geofenceDao);
    }
}
