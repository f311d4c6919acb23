/*
 * Builds HardBrakeDetectorImpl instances from two injected providers. get() asks each provider for
 * a value on every call and passes the engine status first and the coroutine scope second to
 * newInstance, so each call yields a new detector. create only wraps the providers, and
 * newInstance constructs directly from values the caller already has.
 */
package com.talvario.sdk.hardbrake;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.events.EngineStatus;

import kotlinx.coroutines.CoroutineScope;

public final class HardBrakeDetectorImpl_Factory implements Factory<HardBrakeDetectorImpl> {
  private final Provider<EngineStatus> detectorInputProvider;

  private final Provider<CoroutineScope> scopeProvider;

  public HardBrakeDetectorImpl_Factory(Provider<EngineStatus> detectorInputProvider,
      Provider<CoroutineScope> scopeProvider) {
    this.detectorInputProvider = detectorInputProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public HardBrakeDetectorImpl get() {
    return newInstance(detectorInputProvider.get(), scopeProvider.get());
  }

  public static HardBrakeDetectorImpl_Factory create(
      Provider<EngineStatus> detectorInputProvider, Provider<CoroutineScope> scopeProvider) {
    return new HardBrakeDetectorImpl_Factory(detectorInputProvider, scopeProvider);
  }

  public static HardBrakeDetectorImpl newInstance(EngineStatus detectorInput,
      CoroutineScope scope) {
    return new HardBrakeDetectorImpl(detectorInput, scope);
  }
}
