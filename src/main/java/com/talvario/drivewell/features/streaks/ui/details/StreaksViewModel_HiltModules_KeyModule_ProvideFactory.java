/*
 * Exposes KeyModule.provide() as a Dagger Factory<String>. One shared, stateless instance lives in
 * InstanceHolder, and every get() returns the view model's class-name string after a null check.
 */
package com.talvario.drivewell.features.streaks.ui.details;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class StreaksViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static StreaksViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provide() {
    String key = StreaksViewModel_HiltModules.KeyModule.provide();
    // Throws a NullPointerException if KeyModule ever returns null, so no null key is handed on.
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    private static final StreaksViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StreaksViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}

    public static StreaksViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
