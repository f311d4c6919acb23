/*
 * Dagger factory that builds a CrashPollingConfigurationUpdaterImpl from a roadside service
 * repository, an ID provider and crash detection defaults. get() resolves the three providers and
 * passes them, in constructor order, to newInstance, which calls the constructor with no null
 * check.
 */
package com.talvario.mobilesdk.crash.internal;

import com.talvario.mobilesdk.internalcoreapi.internal.IdProvider;

public final class EventProcessorFactory implements dagger.internal.Factory {

  private final javax.inject.Provider crashDetectionDefaultsProvider;

  private final javax.inject.Provider idProviderProvider;

  private final javax.inject.Provider roadsideServiceRepositoryProvider;

  /**
   * Provider order is repository, ID provider, defaults. create mirrors this order, while the
   * fields are listed in a different one.
   */
  public EventProcessorFactory(javax.inject.Provider roadsideServiceRepositoryProvider, javax.inject.Provider idProviderProvider, javax.inject.Provider crashDetectionDefaultsProvider) {

    this.roadsideServiceRepositoryProvider = roadsideServiceRepositoryProvider;

    this.idProviderProvider = idProviderProvider;

    this.crashDetectionDefaultsProvider = crashDetectionDefaultsProvider;
  }

  public static EventProcessorFactory create(javax.inject.Provider roadsideServiceRepositoryProvider, javax.inject.Provider idProviderProvider, javax.inject.Provider crashDetectionDefaultsProvider) {
    return new EventProcessorFactory(roadsideServiceRepositoryProvider, idProviderProvider, crashDetectionDefaultsProvider);
  }

  public static CrashPollingConfigurationUpdaterImpl newInstance(RoadsideServiceRepository roadsideServiceRepository, IdProvider idProvider, CrashDetectionDefaults crashDetectionDefaults) {
    return new CrashPollingConfigurationUpdaterImpl(roadsideServiceRepository, idProvider, crashDetectionDefaults);
  }

  @Override
  public CrashPollingConfigurationUpdaterImpl get() {
    // Returns a fresh updater on each call; whether its dependencies are shared depends on the
    // providers supplied.
    return newInstance((RoadsideServiceRepository) this.roadsideServiceRepositoryProvider.get(), (IdProvider) this.idProviderProvider.get(), (CrashDetectionDefaults) this.crashDetectionDefaultsProvider.get());
  }
}
