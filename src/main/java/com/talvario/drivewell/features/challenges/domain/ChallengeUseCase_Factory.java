package com.talvario.drivewell.features.challenges.domain;

import F4.c_2;

import T4.a_2;

import android.content.Context;

import com.talvario.drivewell.features.challenges.data.service.ChallengesService;
import com.talvario.sdk.UserManager;

/**
 * Builds a ChallengeUseCase from three providers. The arguments are passed in constructor order:
 * context, service, user manager.
 */
public final class ChallengeUseCase_Factory implements c_2 {
  private final a_2 contextProvider;

  private final a_2 challengeServiceProvider;

  private final a_2 userManagerProvider;

  public ChallengeUseCase_Factory(a_2 contextProvider,
      a_2 challengeServiceProvider,
      a_2 userManagerProvider) {
    this.contextProvider = contextProvider;
    this.challengeServiceProvider = challengeServiceProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public ChallengeUseCase get() {
    // Each get resolves all three providers and builds a new use case. A provider of the wrong
    // type fails at its cast.
    return newInstance((Context) contextProvider.get(), (ChallengesService) challengeServiceProvider.get(),
        (UserManager) userManagerProvider.get());
  }

  public static ChallengeUseCase_Factory create(a_2 contextProvider,
      a_2 challengeServiceProvider,
      a_2 userManagerProvider) {
    return new ChallengeUseCase_Factory(contextProvider, challengeServiceProvider, userManagerProvider);
  }

  public static ChallengeUseCase newInstance(Context context, ChallengesService challengeService,
      UserManager userManager) {
    return new ChallengeUseCase(context, challengeService, userManager);
  }
}
