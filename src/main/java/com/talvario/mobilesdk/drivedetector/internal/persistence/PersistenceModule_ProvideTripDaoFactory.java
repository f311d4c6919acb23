/*
 * Dagger factory that obtains a TripDao from a provided database through the module singleton,
 * rejecting a null DAO with an exception.
 */
package com.talvario.mobilesdk.drivedetector.internal.persistence;

import dagger.internal.Factory;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class PersistenceModule_ProvideTripDaoFactory implements Factory<TripDao> {
    private final Provider<DriveDetectorDb> databaseProvider;

    public PersistenceModule_ProvideTripDaoFactory(Provider<DriveDetectorDb> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public static PersistenceModule_ProvideTripDaoFactory create(
            Provider<DriveDetectorDb> databaseProvider) {
        return new PersistenceModule_ProvideTripDaoFactory(databaseProvider);
    }

    /**
     * Static form usable without a factory instance, with the same null check as get.
     */
    public static TripDao provideTripDao(DriveDetectorDb database) {
        TripDao dao = PersistenceModule.INSTANCE.provideTripDao(database);
        Preconditions.checkNotNull(dao);
        return dao;
    }

    @Override
    public TripDao get() {
        return provideTripDao(databaseProvider.get());
    }
}
