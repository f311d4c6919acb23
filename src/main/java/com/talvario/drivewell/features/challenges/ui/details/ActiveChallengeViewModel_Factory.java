/*
 * Creates ActiveChallengeViewModel for Dagger by asking its single provider for a ChallengeUseCase
 * on each get call and passing it to the constructor through newInstance. The create method wraps
 * a given provider in a new factory, and newInstance can be called directly with an existing use
 * case.
 */
package com.talvario.drivewell.features.challenges.ui.details;

import dagger.internal.Factory;

import com.talvario.drivewell.features.challenges.domain.ChallengeUseCase;

import javax.inject.Provider;

public final class ActiveChallengeViewModel_Factory implements Factory<ActiveChallengeViewModel> {
  private final Provider<ChallengeUseCase> challengeUseCaseProvider;

  public ActiveChallengeViewModel_Factory(Provider<ChallengeUseCase> challengeUseCaseProvider) {
    this.challengeUseCaseProvider = challengeUseCaseProvider;
  }

  @Override
  public ActiveChallengeViewModel get() {
    return newInstance(challengeUseCaseProvider.get());
  }

  public static ActiveChallengeViewModel_Factory create(
      Provider<ChallengeUseCase> challengeUseCaseProvider) {
    return new ActiveChallengeViewModel_Factory(challengeUseCaseProvider);
  }

  public static ActiveChallengeViewModel newInstance(ChallengeUseCase challengeUseCase) {
    return new ActiveChallengeViewModel(challengeUseCase);
  }
}
