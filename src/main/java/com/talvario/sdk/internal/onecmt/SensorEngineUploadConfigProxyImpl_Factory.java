/*
 * Dagger factory for SensorEngineUploadConfigProxyImpl, which is built from a coroutine scope, the
 * internal SDK configuration and an UploadController. get resolves the three providers in that
 * order and hands the values to newInstance. create only stores the providers.
 */
package com.talvario.sdk.internal.onecmt;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.sdk.InternalConfiguration;

import kotlinx.coroutines.CoroutineScope;

import app.events.UploadController;

public final class SensorEngineUploadConfigProxyImpl_Factory implements Factory<SensorEngineUploadConfigProxyImpl> {
  /**
   * The scope comes through its own provider, so the new proxy receives whichever scope the
   * binding supplies when get runs.
   */
  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<InternalConfiguration> internalConfigurationProvider;

  private final Provider<UploadController> uploadConfigProvider;

  public SensorEngineUploadConfigProxyImpl_Factory(Provider<CoroutineScope> scopeProvider,
      Provider<InternalConfiguration> internalConfigurationProvider,
      Provider<UploadController> uploadConfigProvider) {
    this.scopeProvider = scopeProvider;
    this.internalConfigurationProvider = internalConfigurationProvider;
    this.uploadConfigProvider = uploadConfigProvider;
  }

  @Override
  public SensorEngineUploadConfigProxyImpl get() {
    // The arguments must be in constructor order: scope, internal configuration, then upload
    // controller.
    return newInstance(scopeProvider.get(), internalConfigurationProvider.get(), uploadConfigProvider.get());
  }

  public static SensorEngineUploadConfigProxyImpl_Factory create(
      Provider<CoroutineScope> scopeProvider,
      Provider<InternalConfiguration> internalConfigurationProvider,
      Provider<UploadController> uploadConfigProvider) {
    return new SensorEngineUploadConfigProxyImpl_Factory(scopeProvider, internalConfigurationProvider, uploadConfigProvider);
  }

  public static SensorEngineUploadConfigProxyImpl newInstance(CoroutineScope scope,
      InternalConfiguration internalConfiguration, UploadController uploadConfig) {
    return new SensorEngineUploadConfigProxyImpl(scope, internalConfiguration, uploadConfig);
  }
}
