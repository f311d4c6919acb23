/*
 * Dagger factory that takes a plain SensorEngine from a provider and builds SensorEngineExtImpl
 * around it.
 */
package com.talvario.sdk.internal.onecmt;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.events.SensorEngine;

public final class SensorEngineExtImpl_Factory implements Factory<SensorEngineExtImpl> {
  private final Provider<SensorEngine> delegateProvider;

  public SensorEngineExtImpl_Factory(Provider<SensorEngine> delegateProvider) {
    this.delegateProvider = delegateProvider;
  }

  @Override
  public SensorEngineExtImpl get() {
    // The delegate is fetched from its provider on each get, so each call produces a new wrapper.
    return newInstance(delegateProvider.get());
  }

  public static SensorEngineExtImpl_Factory create(Provider<SensorEngine> delegateProvider) {
    return new SensorEngineExtImpl_Factory(delegateProvider);
  }

  public static SensorEngineExtImpl newInstance(SensorEngine delegate) {
    return new SensorEngineExtImpl(delegate);
  }
}
