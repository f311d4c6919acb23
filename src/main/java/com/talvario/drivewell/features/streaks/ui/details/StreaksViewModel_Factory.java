/*
 * Builds StreaksViewModel objects for Dagger, taking a FetchStreaksUseCase from the stored
 * provider on every get() call and passing it to the view model's constructor.
 */
package com.talvario.drivewell.features.streaks.ui.details;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.drivewell.features.streaks.domain.FetchStreaksUseCase;

public final class StreaksViewModel_Factory implements Factory<StreaksViewModel> {
  private final Provider<FetchStreaksUseCase> fetchStreaksUseCaseProvider;

  public StreaksViewModel_Factory(Provider<FetchStreaksUseCase> fetchStreaksUseCaseProvider) {
    this.fetchStreaksUseCaseProvider = fetchStreaksUseCaseProvider;
  }

  @Override
  public StreaksViewModel get() {
    // The use case is fetched per call, so each view model gets whatever instance the provider
    // returns at that moment.
    return newInstance(fetchStreaksUseCaseProvider.get());
  }

  public static StreaksViewModel_Factory create(
      Provider<FetchStreaksUseCase> fetchStreaksUseCaseProvider) {
    return new StreaksViewModel_Factory(fetchStreaksUseCaseProvider);
  }

  public static StreaksViewModel newInstance(FetchStreaksUseCase fetchStreaksUseCase) {
    return new StreaksViewModel(fetchStreaksUseCase);
  }
}
