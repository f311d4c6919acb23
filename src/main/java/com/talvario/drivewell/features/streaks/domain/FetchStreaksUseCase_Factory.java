package com.talvario.drivewell.features.streaks.domain;

import F4.c_2;

import T4.a_2;

import com.talvario.drivewell.features.streaks.data.StreaksService;

/**
 * The provider is read on every get(), so each use case receives whatever StreaksService the
 * provider yields at that moment.
 */
public final class FetchStreaksUseCase_Factory implements c_2<FetchStreaksUseCase> {
  private final a_2<StreaksService> streaksServiceProvider;

  public FetchStreaksUseCase_Factory(a_2<StreaksService> streaksServiceProvider) {
    this.streaksServiceProvider = streaksServiceProvider;
  }

  @Override
  public FetchStreaksUseCase get() {
    return newInstance(streaksServiceProvider.get());
  }

  public static FetchStreaksUseCase_Factory create(
      a_2<StreaksService> streaksServiceProvider) {
    return new FetchStreaksUseCase_Factory(streaksServiceProvider);
  }

  /**
   * Takes the service directly, skipping the provider.
   */
  public static FetchStreaksUseCase newInstance(StreaksService streaksService) {
    return new FetchStreaksUseCase(streaksService);
  }
}
