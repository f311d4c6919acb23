/*
 * Builds ChallengeDashViewModel instances for Dagger. The factory keeps two providers, and on each
 * get call it pulls a ChallengeUseCase and a DataStore from them and hands both to the view-model
 * constructor through newInstance. Whether those objects are new or shared depends on the
 * providers' bindings, not on this class.
 */
package com.talvario.drivewell.features.challenges.ui.dashboard;

import dagger.internal.Factory;

import androidx.datastore.core.DataStore;

import com.talvario.drivewell.features.challenges.domain.ChallengeUseCase;

import javax.inject.Provider;

public final class ChallengeDashViewModel_Factory implements Factory<ChallengeDashViewModel> {
  private final Provider<ChallengeUseCase> challengeUseCaseProvider;

  private final Provider<DataStore> dataStoreProvider;

  public ChallengeDashViewModel_Factory(Provider<ChallengeUseCase> challengeUseCaseProvider,
      Provider<DataStore> dataStoreProvider) {
    this.challengeUseCaseProvider = challengeUseCaseProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public ChallengeDashViewModel get() {
    // The providers are queried in argument order, the use case first and then the data store.
    return newInstance(challengeUseCaseProvider.get(), dataStoreProvider.get());
  }

  public static ChallengeDashViewModel_Factory create(
      Provider<ChallengeUseCase> challengeUseCaseProvider,
      Provider<DataStore> dataStoreProvider) {
    return new ChallengeDashViewModel_Factory(challengeUseCaseProvider, dataStoreProvider);
  }

  public static ChallengeDashViewModel newInstance(ChallengeUseCase challengeUseCase,
      DataStore dataStore) {
    return new ChallengeDashViewModel(challengeUseCase, dataStore);
  }
}
