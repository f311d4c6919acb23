package com.talvario.mobilesdk.drivedetector.internal.trip;

import di.DependencyFactory;

import inject.DependencyProvider;

import com.talvario.mobilesdk.drivedetector.internal.trip.repository.TripRepository;

/**
 * Each get() asks the repository provider again and builds a new TripManagerImpl. Any sharing
 * comes only from that provider or from the scope the module applies.
 */
public final class TripManagerImpl_Factory implements DependencyFactory<TripManagerImpl> {
  private final DependencyProvider<TripRepository> tripRepositoryProvider;

  public TripManagerImpl_Factory(DependencyProvider<TripRepository> tripRepositoryProvider) {
    this.tripRepositoryProvider = tripRepositoryProvider;
  }

  @Override
  public TripManagerImpl get() {
    return newInstance(tripRepositoryProvider.get());
  }

  public static TripManagerImpl_Factory create(DependencyProvider<TripRepository> tripRepositoryProvider) {
    return new TripManagerImpl_Factory(tripRepositoryProvider);
  }

  public static TripManagerImpl newInstance(TripRepository tripRepository) {
    return new TripManagerImpl(tripRepository);
  }
}
