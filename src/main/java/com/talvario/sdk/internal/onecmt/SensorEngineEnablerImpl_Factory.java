/*
 * Dagger factory for SensorEngineEnablerImpl, which needs an authentication manager and the
 * extended sensor engine. get resolves both providers and passes their values to newInstance.
 */
package com.talvario.sdk.internal.onecmt;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.mobilesdk.core.api.auth.AuthenticationManager;

public final class SensorEngineEnablerImpl_Factory implements Factory<SensorEngineEnablerImpl> {
  private final Provider<AuthenticationManager> authenticationManagerProvider;

  private final Provider<SensorEngineExt> sensorEngineExtProvider;

  public SensorEngineEnablerImpl_Factory(Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<SensorEngineExt> sensorEngineExtProvider) {
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.sensorEngineExtProvider = sensorEngineExtProvider;
  }

  @Override
  public SensorEngineEnablerImpl get() {
    // Both providers are read on every call, so each get returns a new enabler built from whatever
    // the providers return at that moment.
    return newInstance(authenticationManagerProvider.get(), sensorEngineExtProvider.get());
  }

  public static SensorEngineEnablerImpl_Factory create(
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<SensorEngineExt> sensorEngineExtProvider) {
    return new SensorEngineEnablerImpl_Factory(authenticationManagerProvider, sensorEngineExtProvider);
  }

  /**
   * Constructs the enabler directly, with arguments in constructor order and the authentication
   * manager first.
   */
  public static SensorEngineEnablerImpl newInstance(AuthenticationManager authenticationManager,
      SensorEngineExt sensorEngineExt) {
    return new SensorEngineEnablerImpl(authenticationManager, sensorEngineExt);
  }
}
