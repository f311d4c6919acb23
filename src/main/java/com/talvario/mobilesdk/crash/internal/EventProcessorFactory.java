package com.talvario.mobilesdk.crash.internal;

import com.talvario.mobilesdk.internalcoreapi.internal.IdProvider;

/**
 * Builds a new CrashPollingConfigurationUpdaterImpl on every get() call from the roadside
 * repository, id provider and detection defaults.
 */
public final class EventProcessorFactory implements F4.c_2 {

  private final T4.a_2 crashDetectionDefaultsProvider;

  private final T4.a_2 idProviderProvider;

  private final T4.a_2 roadsideServiceRepositoryProvider;

  /**
   * Constructor order differs from field order, and create() and get() follow the constructor. The
   * providers share one type, so a swap fails only at the casts in get().
   */
  public EventProcessorFactory(T4.a_2 roadsideServiceRepositoryProvider, T4.a_2 idProviderProvider, T4.a_2 crashDetectionDefaultsProvider) {

    this.roadsideServiceRepositoryProvider = roadsideServiceRepositoryProvider;

    this.idProviderProvider = idProviderProvider;

    this.crashDetectionDefaultsProvider = crashDetectionDefaultsProvider;
  }

  public static EventProcessorFactory create(T4.a_2 roadsideServiceRepositoryProvider, T4.a_2 idProviderProvider, T4.a_2 crashDetectionDefaultsProvider) {
    return new EventProcessorFactory(roadsideServiceRepositoryProvider, idProviderProvider, crashDetectionDefaultsProvider);
  }

  public static CrashPollingConfigurationUpdaterImpl newInstance(RoadsideServiceRepository roadsideServiceRepository, IdProvider idProvider, CrashDetectionDefaults crashDetectionDefaults) {
    return new CrashPollingConfigurationUpdaterImpl(roadsideServiceRepository, idProvider, crashDetectionDefaults);
  }

  @Override
  public CrashPollingConfigurationUpdaterImpl get() {
    return newInstance((RoadsideServiceRepository) this.roadsideServiceRepositoryProvider.get(), (IdProvider) this.idProviderProvider.get(), (CrashDetectionDefaults) this.crashDetectionDefaultsProvider.get());
  }
}
