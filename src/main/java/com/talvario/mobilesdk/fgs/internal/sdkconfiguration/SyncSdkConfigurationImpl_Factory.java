/*
 * Creates SyncSdkConfigurationImpl objects for Dagger from a coroutine scope provider and a
 * CmtFgsSdkConfiguration provider. create stores both providers, and get() reads them and calls
 * newInstance.
 */
package com.talvario.mobilesdk.fgs.internal.sdkconfiguration;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.mobilesdk.fgs.tminternal.CmtFgsSdkConfiguration;

import kotlinx.coroutines.CoroutineScope;

public final class SyncSdkConfigurationImpl_Factory implements Factory {
  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<CmtFgsSdkConfiguration> sdkConfigurationProvider;

  public SyncSdkConfigurationImpl_Factory(Provider<CoroutineScope> scopeProvider,
      Provider<CmtFgsSdkConfiguration> sdkConfigurationProvider) {
    this.scopeProvider = scopeProvider;
    this.sdkConfigurationProvider = sdkConfigurationProvider;
  }

  @Override
  public SyncSdkConfigurationImpl get() {
    // Each call builds a new SyncSdkConfigurationImpl, and each one starts its own eager
    // collection in the supplied scope; this factory does not cache the result.
    return newInstance(scopeProvider.get(), sdkConfigurationProvider.get());
  }

  public static SyncSdkConfigurationImpl_Factory create(Provider<CoroutineScope> scopeProvider,
      Provider<CmtFgsSdkConfiguration> sdkConfigurationProvider) {
    return new SyncSdkConfigurationImpl_Factory(scopeProvider, sdkConfigurationProvider);
  }

  public static SyncSdkConfigurationImpl newInstance(CoroutineScope scope,
      CmtFgsSdkConfiguration sdkConfiguration) {
    return new SyncSdkConfigurationImpl(scope, sdkConfiguration);
  }
}
