/*
 * Dagger factory that yields the CrashSettingsApi service, created from the provider's Retrofit
 * instance by CrashApiModule.createTriageApi.
 */
package com.talvario.mobilesdk.crash.internal;

import dagger.internal.Factory;
import javax.inject.Provider;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class CrashPollingApiProvider implements Factory<CrashSettingsApi> {
  private final Provider<Retrofit> retrofitProvider;

  public CrashPollingApiProvider(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CrashSettingsApi get() {
    // Each get call fetches Retrofit again and asks it for another service instance.
    return providePollingApi(retrofitProvider.get());
  }

  public static CrashPollingApiProvider create(Provider<Retrofit> retrofitProvider) {
    return new CrashPollingApiProvider(retrofitProvider);
  }

  public static CrashSettingsApi providePollingApi(Retrofit retrofit) {
    CrashSettingsApi settingsApi = CrashApiModule.INSTANCE.createTriageApi(retrofit);
    // Throws NullPointerException rather than handing out a null CrashSettingsApi.
    Preconditions.checkNotNull(settingsApi);
    return settingsApi;
  }
}
