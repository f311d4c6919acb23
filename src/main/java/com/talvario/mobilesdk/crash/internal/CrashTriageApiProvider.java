/*
 * Dagger factory that creates the ImpactAlertApi Retrofit service through
 * CrashApiModule.createLocationApi.
 */
package com.talvario.mobilesdk.crash.internal;

import dagger.internal.Factory;
import javax.inject.Provider;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class CrashTriageApiProvider implements Factory<ImpactAlertApi> {
  private final Provider<Retrofit> retrofitProvider;

  public CrashTriageApiProvider(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ImpactAlertApi get() {
    // Retrofit is resolved per call, and each call asks it to create the service again.
    return provideCrashTriageApi(retrofitProvider.get());
  }

  public static CrashTriageApiProvider create(Provider<Retrofit> retrofitProvider) {
    return new CrashTriageApiProvider(retrofitProvider);
  }

  public static ImpactAlertApi provideCrashTriageApi(Retrofit retrofit) {
    ImpactAlertApi impactAlertApi = CrashApiModule.INSTANCE.createLocationApi(retrofit);
    // A null from the module raises NullPointerException here, so callers never receive a null
    // ImpactAlertApi.
    Preconditions.checkNotNull(impactAlertApi);
    return impactAlertApi;
  }
}
