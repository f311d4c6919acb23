/*
 * Produces ChallengesListViewModel objects for Dagger. Each get call pulls a ChallengeUseCase from
 * the stored provider and passes it through the static newInstance to the constructor. The create
 * method builds a new factory around a given provider, and newInstance lets callers skip the
 * provider entirely.
 */
package com.talvario.drivewell.features.challenges.ui.list;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.drivewell.features.challenges.domain.ChallengeUseCase;

public final class ChallengesListViewModel_Factory implements Factory<ChallengesListViewModel> {
  private final Provider<ChallengeUseCase> challengeUseCaseProvider;

  public ChallengesListViewModel_Factory(Provider<ChallengeUseCase> challengeUseCaseProvider) {
    this.challengeUseCaseProvider = challengeUseCaseProvider;
  }

  @Override
  public ChallengesListViewModel get() {
    return newInstance(challengeUseCaseProvider.get());
  }

  public static ChallengesListViewModel_Factory create(
      Provider<ChallengeUseCase> challengeUseCaseProvider) {
    return new ChallengesListViewModel_Factory(challengeUseCaseProvider);
  }

  public static ChallengesListViewModel newInstance(ChallengeUseCase challengeUseCase) {
    return new ChallengesListViewModel(challengeUseCase);
  }
}
