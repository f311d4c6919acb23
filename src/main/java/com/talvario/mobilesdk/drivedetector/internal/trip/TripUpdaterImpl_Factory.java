/*
 * Produces TripUpdaterImpl instances for Dagger from four injected providers: the event source,
 * the state runner, the trip manager and the location thresholds. get resolves each provider and
 * passes the results to newInstance, which calls the TripUpdaterImpl constructor. Nothing is
 * cached here.
 */
package com.talvario.mobilesdk.drivedetector.internal.trip;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.mobilesdk.drivedetector.internal.event.EventSource;
import com.talvario.mobilesdk.drivedetector.internal.statemachine.StateRunner;
import com.talvario.mobilesdk.drivedetector.internal.util.LocationThresholds;

public final class TripUpdaterImpl_Factory implements Factory<TripUpdaterImpl> {
  private final Provider<EventSource> eventSourceProvider;

  private final Provider<StateRunner> stateRunnerProvider;

  /**
   * Where TripModule's binding applies, this provider yields a TripManagerImpl.
   */
  private final Provider<TripManager> tripManagerProvider;

  private final Provider<LocationThresholds> locationThresholdsProvider;

  public TripUpdaterImpl_Factory(Provider<EventSource> eventSourceProvider,
      Provider<StateRunner> stateRunnerProvider, Provider<TripManager> tripManagerProvider,
      Provider<LocationThresholds> locationThresholdsProvider) {
    this.eventSourceProvider = eventSourceProvider;
    this.stateRunnerProvider = stateRunnerProvider;
    this.tripManagerProvider = tripManagerProvider;
    this.locationThresholdsProvider = locationThresholdsProvider;
  }

  /**
   * Resolves the providers in field order, so if an earlier provider throws, the later ones are
   * never queried.
   */
  @Override
  public TripUpdaterImpl get() {
    return newInstance(eventSourceProvider.get(), stateRunnerProvider.get(), tripManagerProvider.get(), locationThresholdsProvider.get());
  }

  public static TripUpdaterImpl_Factory create(Provider<EventSource> eventSourceProvider,
      Provider<StateRunner> stateRunnerProvider, Provider<TripManager> tripManagerProvider,
      Provider<LocationThresholds> locationThresholdsProvider) {
    return new TripUpdaterImpl_Factory(eventSourceProvider, stateRunnerProvider, tripManagerProvider, locationThresholdsProvider);
  }

  /**
   * Bypasses all providers, for callers that already hold the four dependencies.
   */
  public static TripUpdaterImpl newInstance(EventSource eventSource, StateRunner stateRunner,
      TripManager tripManager, LocationThresholds locationThresholds) {
    return new TripUpdaterImpl(eventSource, stateRunner, tripManager, locationThresholds);
  }
}
