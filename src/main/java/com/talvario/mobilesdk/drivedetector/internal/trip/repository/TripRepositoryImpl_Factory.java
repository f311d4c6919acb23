/*
 * Supplies TripRepositoryImpl objects to Dagger, built around a TripDao taken from the held
 * provider.
 */
package com.talvario.mobilesdk.drivedetector.internal.trip.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.mobilesdk.drivedetector.internal.persistence.TripDao;

public final class TripRepositoryImpl_Factory implements Factory {
    private final Provider tripDaoProvider;

    public TripRepositoryImpl_Factory(Provider provider) {
        this.tripDaoProvider = provider;
    }

    public static TripRepositoryImpl_Factory create(Provider provider) {
        return new TripRepositoryImpl_Factory(provider);
    }

    public static TripRepositoryImpl newInstance(TripDao tripDao) {
        return new TripRepositoryImpl(tripDao);
    }

    @Override
    public TripRepositoryImpl get() {
        // Each call asks the provider for a DAO and builds a new repository, so any sharing
        // depends on what the provider returns.
        return newInstance((TripDao) this.tripDaoProvider.get());
    }
}
