/*
 * Singleton factory that supplies DashboardViewModel's key by delegating to the HiltModules
 * KeyModule.
 */
package com.talvario.drivewell.app;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class DashboardViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DashboardViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provide() {
    String key = DashboardViewModel_HiltModules.KeyModule.provide();
    // Fails fast if the module returns null, since a provided value may not be null.
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  /**
   * Holder idiom: INSTANCE is created when this nested class is first loaded, giving lazy,
   * lock-free initialisation.
   */
  public static final class InstanceHolder {
    private static final DashboardViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DashboardViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static DashboardViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
