/*
 * Dagger factory for SensorEngineFactoryImpl that holds one provider for each of its seven
 * constructor dependencies. get resolves all seven and passes them to newInstance. create is the
 * static way to assemble the factory from providers, and newInstance builds the object straight
 * from values.
 */
package com.talvario.sdk.internal.onecmt;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;

import okhttp3.OkHttpClient;

import app.events.ConfigStore;
import app.events.DiagnosticLogger;
import app.events.ErrorMapper;
import app.events.EventFlowProvider;
import app.events.SensorStatusSource;

public final class SensorEngineFactoryImpl_Factory implements Factory<SensorEngineFactoryImpl> {
  /**
   * Each provider field below is read again on every get call, and this factory caches none of the
   * results.
   */
  private final Provider<Context> contextProvider;

  private final Provider<SensorStatusSource> idProviderProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<ErrorMapper> networkErrorExtractorProvider;

  private final Provider<DiagnosticLogger> loggerProvider;

  private final Provider<ConfigStore> sdkVersionsProvider;

  private final Provider<EventFlowProvider> sdkConfigurationProvider;

  public SensorEngineFactoryImpl_Factory(Provider<Context> contextProvider,
      Provider<SensorStatusSource> idProviderProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<ErrorMapper> networkErrorExtractorProvider,
      Provider<DiagnosticLogger> loggerProvider, Provider<ConfigStore> sdkVersionsProvider,
      Provider<EventFlowProvider> sdkConfigurationProvider) {
    this.contextProvider = contextProvider;
    this.idProviderProvider = idProviderProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.networkErrorExtractorProvider = networkErrorExtractorProvider;
    this.loggerProvider = loggerProvider;
    this.sdkVersionsProvider = sdkVersionsProvider;
    this.sdkConfigurationProvider = sdkConfigurationProvider;
  }

  @Override
  public SensorEngineFactoryImpl get() {
    // All seven providers are queried on each call, in constructor order: context, idProvider,
    // HTTP client, error mapper, logger, sdkVersions, sdkConfiguration. Every parameter has a
    // different type, so putting any two in the wrong order causes a compile error rather than a
    // silent mix-up.
    return newInstance(contextProvider.get(), idProviderProvider.get(), okHttpClientProvider.get(), networkErrorExtractorProvider.get(), loggerProvider.get(), sdkVersionsProvider.get(), sdkConfigurationProvider.get());
  }

  public static SensorEngineFactoryImpl_Factory create(Provider<Context> contextProvider,
      Provider<SensorStatusSource> idProviderProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<ErrorMapper> networkErrorExtractorProvider,
      Provider<DiagnosticLogger> loggerProvider, Provider<ConfigStore> sdkVersionsProvider,
      Provider<EventFlowProvider> sdkConfigurationProvider) {
    // The provider order here matches the public constructor, and get and newInstance follow the
    // same order.
    return new SensorEngineFactoryImpl_Factory(contextProvider, idProviderProvider, okHttpClientProvider, networkErrorExtractorProvider, loggerProvider, sdkVersionsProvider, sdkConfigurationProvider);
  }

  public static SensorEngineFactoryImpl newInstance(Context context, SensorStatusSource idProvider,
      OkHttpClient okHttpClient, ErrorMapper networkErrorExtractor, DiagnosticLogger logger,
      ConfigStore sdkVersions, EventFlowProvider sdkConfiguration) {
    // Called by get, and also callable directly when all seven dependencies are already in hand.
    return new SensorEngineFactoryImpl(context, idProvider, okHttpClient, networkErrorExtractor, logger, sdkVersions, sdkConfiguration);
  }
}
