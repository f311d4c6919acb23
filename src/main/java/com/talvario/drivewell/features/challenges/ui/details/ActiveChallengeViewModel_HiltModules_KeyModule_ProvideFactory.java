/*
 * Exposes the ActiveChallengeViewModel key string to Dagger. The get method delegates to the
 * static provide, which fetches the name from ActiveChallengeViewModel_HiltModules.KeyModule and
 * fails through checkNotNullFromProvides on null. The create method returns the same instance from
 * InstanceHolder on every call.
 */
package com.talvario.drivewell.features.challenges.ui.details;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class ActiveChallengeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ActiveChallengeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provide() {
    String key = ActiveChallengeViewModel_HiltModules.KeyModule.provide();
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  /**
   * INSTANCE is a static final field set once when the holder class initializes, so every create
   * call yields the identical object.
   */
  public static final class InstanceHolder {
    private static final ActiveChallengeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ActiveChallengeViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static ActiveChallengeViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
