package com.talvario.mobilesdk.drivedetector.internal.trip.repository;

import F4.c_2;

import T4.a_2;

import com.talvario.mobilesdk.drivedetector.internal.persistence.TripDao;

/**
 * Each get() asks the provider for a TripDao again, so every call builds a new TripRepositoryImpl.
 */
public final class TripRepositoryImpl_Factory implements c_2 {
    private final a_2 tripDaoProvider;

    public TripRepositoryImpl_Factory(a_2 provider) {
        this.tripDaoProvider = provider;
    }

    public static TripRepositoryImpl_Factory create(a_2 provider) {
        return new TripRepositoryImpl_Factory(provider);
    }

    public static TripRepositoryImpl newInstance(TripDao tripDao) {
        return new TripRepositoryImpl(tripDao);
    }

    @Override
    public TripRepositoryImpl get() {
        return newInstance((TripDao) this.tripDaoProvider.get());
    }
}
