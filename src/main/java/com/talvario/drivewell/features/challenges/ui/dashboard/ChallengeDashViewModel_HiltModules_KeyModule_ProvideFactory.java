/*
 * Supplies the string key for ChallengeDashViewModel as a Dagger Factory<String>. Both get and the
 * static provide read the key from ChallengeDashViewModel_HiltModules.KeyModule and reject a null
 * through checkNotNullFromProvides, while create hands out the one shared instance held in
 * InstanceHolder.
 */
package com.talvario.drivewell.features.challenges.ui.dashboard;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class ChallengeDashViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ChallengeDashViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provide() {
    String key = ChallengeDashViewModel_HiltModules.KeyModule.provide();
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  /**
   * The nested holder class delays building the single instance until getInstance first touches
   * INSTANCE.
   */
  public static final class InstanceHolder {
    private static final ChallengeDashViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChallengeDashViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static ChallengeDashViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
