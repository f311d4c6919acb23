/*
 * Hands Dagger the ChallengesService made by ChallengesModule's singleton object. create() always
 * returns one shared factory instance, and each get() calls the module method again instead of
 * caching its result.
 */
package com.talvario.drivewell.features.challenges.di;

import dagger.internal.Factory;

import com.talvario.drivewell.features.challenges.data.service.ChallengesService;

import dagger.internal.Preconditions;

public final class ChallengesModule_ProvideChallengeServiceFactory implements Factory {
  @Override
  public ChallengesService get() {
    return provideChallengeService();
  }

  public static ChallengesModule_ProvideChallengeServiceFactory create() {
    return InstanceHolder.getInstance();
  }

  public static ChallengesService provideChallengeService() {
    ChallengesService service = ChallengesModule.INSTANCE.provideChallengeService();
    // Fails fast with an exception if the module returns null, so null is never passed on to
    // consumers.
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }

  public static final class InstanceHolder {
    private static final ChallengesModule_ProvideChallengeServiceFactory INSTANCE = new ChallengesModule_ProvideChallengeServiceFactory();

    private InstanceHolder() {}

    public static ChallengesModule_ProvideChallengeServiceFactory getInstance() {
      return INSTANCE;
    }
  }
}
