/*
 * Dagger factory that turns the Retrofit instance from its provider into a CrashAssistApi service
 * through CrashApiModule.createCrashApi.
 */
package com.talvario.mobilesdk.crash.internal;

import dagger.internal.Factory;
import javax.inject.Provider;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class CrashApiServiceProvider implements Factory<CrashAssistApi> {
  private final Provider<Retrofit> retrofitProvider;

  public CrashApiServiceProvider(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CrashAssistApi get() {
    // Retrofit is requested on every get call, and each call asks it to create the service again.
    return provideCrashApiService(retrofitProvider.get());
  }

  public static CrashApiServiceProvider create(Provider<Retrofit> retrofitProvider) {
    return new CrashApiServiceProvider(retrofitProvider);
  }

  public static CrashAssistApi provideCrashApiService(Retrofit retrofit) {
    CrashAssistApi crashApi = CrashApiModule.INSTANCE.createCrashApi(retrofit);
    // Dagger's checkNotNull throws NullPointerException if the module returned null, so callers
    // never receive a null service.
    Preconditions.checkNotNull(crashApi);
    return crashApi;
  }
}
