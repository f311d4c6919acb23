package com.talvario.drivewell.features.streaks.ui.details;

import F4.c_2;

import T4.a_2;

import com.talvario.drivewell.features.streaks.domain.FetchStreaksUseCase;

/**
 * Reads the provider on every get(), so each StreaksViewModel gets the use case the provider
 * yields at that time.
 */
public final class StreaksViewModel_Factory implements c_2<StreaksViewModel> {
  private final a_2<FetchStreaksUseCase> fetchStreaksUseCaseProvider;

  public StreaksViewModel_Factory(a_2<FetchStreaksUseCase> fetchStreaksUseCaseProvider) {
    this.fetchStreaksUseCaseProvider = fetchStreaksUseCaseProvider;
  }

  @Override
  public StreaksViewModel get() {
    return newInstance(fetchStreaksUseCaseProvider.get());
  }

  public static StreaksViewModel_Factory create(
      a_2<FetchStreaksUseCase> fetchStreaksUseCaseProvider) {
    return new StreaksViewModel_Factory(fetchStreaksUseCaseProvider);
  }

  /**
   * Bypasses the provider with a use case supplied by the caller.
   */
  public static StreaksViewModel newInstance(FetchStreaksUseCase fetchStreaksUseCase) {
    return new StreaksViewModel(fetchStreaksUseCase);
  }
}
