/*
 * Supplies TripManagerImpl instances through Dagger's Factory interface. Each get resolves the
 * TripRepository provider and passes the result to the TripManagerImpl constructor. Nothing is
 * cached, so any reuse comes from the scope of the binding.
 */
package com.talvario.mobilesdk.drivedetector.internal.trip;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.mobilesdk.drivedetector.internal.trip.repository.TripRepository;

public final class TripManagerImpl_Factory implements Factory<TripManagerImpl> {
  private final Provider<TripRepository> tripRepositoryProvider;

  public TripManagerImpl_Factory(Provider<TripRepository> tripRepositoryProvider) {
    this.tripRepositoryProvider = tripRepositoryProvider;
  }

  @Override
  public TripManagerImpl get() {
    return newInstance(tripRepositoryProvider.get());
  }

  public static TripManagerImpl_Factory create(Provider<TripRepository> tripRepositoryProvider) {
    return new TripManagerImpl_Factory(tripRepositoryProvider);
  }

  /**
   * Builds directly from a repository the caller already holds, without using a provider.
   */
  public static TripManagerImpl newInstance(TripRepository tripRepository) {
    return new TripManagerImpl(tripRepository);
  }
}
