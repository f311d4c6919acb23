/*
 * Dagger factory for SensorEngineIdProviderImpl, which is built from an authentication manager and
 * an app info manager taken from providers.
 */
package com.talvario.sdk.internal.onecmt;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.mobilesdk.core.api.appinfo.AppInfoManager;
import com.talvario.mobilesdk.core.api.auth.AuthenticationManager;

public final class SensorEngineIdProviderImpl_Factory implements Factory<SensorEngineIdProviderImpl> {
  private final Provider<AuthenticationManager> authenticationManagerProvider;

  private final Provider<AppInfoManager> appInfoManagerProvider;

  public SensorEngineIdProviderImpl_Factory(Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<AppInfoManager> appInfoManagerProvider) {
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.appInfoManagerProvider = appInfoManagerProvider;
  }

  @Override
  public SensorEngineIdProviderImpl get() {
    // Both providers are read each time, the authentication manager first, so every get returns a
    // newly constructed id provider.
    return newInstance(authenticationManagerProvider.get(), appInfoManagerProvider.get());
  }

  /**
   * Static entry point that wraps the two providers into a factory without resolving them.
   * Resolution waits until get is called.
   */
  public static SensorEngineIdProviderImpl_Factory create(
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<AppInfoManager> appInfoManagerProvider) {
    return new SensorEngineIdProviderImpl_Factory(authenticationManagerProvider, appInfoManagerProvider);
  }

  /**
   * Builds one instance from ready values without touching any provider.
   */
  public static SensorEngineIdProviderImpl newInstance(AuthenticationManager authenticationManager,
      AppInfoManager appInfoManager) {
    return new SensorEngineIdProviderImpl(authenticationManager, appInfoManager);
  }
}
