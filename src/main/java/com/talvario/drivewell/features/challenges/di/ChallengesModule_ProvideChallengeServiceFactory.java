package com.talvario.drivewell.features.challenges.di;

import dagger.internal.Factory;

import com.talvario.drivewell.features.challenges.data.service.ChallengesService;

import app.work.state.f_2;

public final class ChallengesModule_ProvideChallengeServiceFactory implements Factory {
  @Override
  public ChallengesService get() {
    return provideChallengeService();
  }

  public static ChallengesModule_ProvideChallengeServiceFactory create() {
    // Every call returns one shared instance, which the holder class creates on first use.
    return InstanceHolder.getInstance();
  }

  /**
   * Every call delegates to the ChallengesModule singleton, so whether the same service comes back
   * depends on that module.
   */
  public static ChallengesService provideChallengeService() {
    ChallengesService service = ChallengesModule.INSTANCE.provideChallengeService();
    f_2.y(service);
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
