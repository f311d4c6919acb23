/*
 * Builds FetchStreaksUseCase objects for Dagger, taking a StreaksService from the stored provider
 * on every get() call.
 */
package com.talvario.drivewell.features.streaks.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.drivewell.features.streaks.data.StreaksService;

public final class FetchStreaksUseCase_Factory implements Factory<FetchStreaksUseCase> {
  private final Provider<StreaksService> streaksServiceProvider;

  public FetchStreaksUseCase_Factory(Provider<StreaksService> streaksServiceProvider) {
    this.streaksServiceProvider = streaksServiceProvider;
  }

  @Override
  public FetchStreaksUseCase get() {
    // The provider is asked at get() time, not at construction, so the factory can be wired before
    // any StreaksService exists.
    return newInstance(streaksServiceProvider.get());
  }

  public static FetchStreaksUseCase_Factory create(
      Provider<StreaksService> streaksServiceProvider) {
    return new FetchStreaksUseCase_Factory(streaksServiceProvider);
  }

  public static FetchStreaksUseCase newInstance(StreaksService streaksService) {
    return new FetchStreaksUseCase(streaksService);
  }
}
