/*
 * Builds ChallengeUseCase objects for Dagger from three providers kept in fields: a Context, a
 * ChallengesService and a UserManager. On every call, get() queries the providers in that order
 * and passes the results to newInstance, so each use case receives whatever those providers return
 * at that moment.
 */
package com.talvario.drivewell.features.challenges.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;

import com.talvario.drivewell.features.challenges.data.service.ChallengesService;
import com.talvario.sdk.UserManager;

public final class ChallengeUseCase_Factory implements Factory {
  private final Provider contextProvider;

  private final Provider challengeServiceProvider;

  private final Provider userManagerProvider;

  public ChallengeUseCase_Factory(Provider contextProvider,
      Provider challengeServiceProvider,
      Provider userManagerProvider) {
    this.contextProvider = contextProvider;
    this.challengeServiceProvider = challengeServiceProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public ChallengeUseCase get() {
    // The raw providers force these casts, so a provider bound to the wrong type fails here with
    // ClassCastException, not when the graph is wired.
    return newInstance((Context) contextProvider.get(), (ChallengesService) challengeServiceProvider.get(),
        (UserManager) userManagerProvider.get());
  }

  public static ChallengeUseCase_Factory create(Provider contextProvider,
      Provider challengeServiceProvider,
      Provider userManagerProvider) {
    return new ChallengeUseCase_Factory(contextProvider, challengeServiceProvider, userManagerProvider);
  }

  public static ChallengeUseCase newInstance(Context context, ChallengesService challengeService,
      UserManager userManager) {
    return new ChallengeUseCase(context, challengeService, userManager);
  }
}
