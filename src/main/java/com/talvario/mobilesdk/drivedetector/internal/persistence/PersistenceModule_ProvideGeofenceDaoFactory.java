/*
 * Dagger factory that turns a database provider into a GeofenceDao by asking the module singleton
 * for that database's geofence DAO, failing fast if it comes back null.
 */
package com.talvario.mobilesdk.drivedetector.internal.persistence;

import dagger.internal.Factory;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class PersistenceModule_ProvideGeofenceDaoFactory implements Factory<GeofenceDao> {
    private final Provider<DriveDetectorDb> databaseProvider;

    public PersistenceModule_ProvideGeofenceDaoFactory(
            Provider<DriveDetectorDb> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public static PersistenceModule_ProvideGeofenceDaoFactory create(
            Provider<DriveDetectorDb> databaseProvider) {
        return new PersistenceModule_ProvideGeofenceDaoFactory(databaseProvider);
    }

    /**
     * Static form callable directly with a database; the null check throws instead of returning
     * null.
     */
    public static GeofenceDao provideGeofenceDao(DriveDetectorDb database) {
        GeofenceDao dao = PersistenceModule.INSTANCE.provideGeofenceDao(database);
        Preconditions.checkNotNull(dao);
        return dao;
    }

    @Override
    public GeofenceDao get() {
        return provideGeofenceDao(databaseProvider.get());
    }
}
