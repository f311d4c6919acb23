/*
 * Dagger factory for the view model's string key. get and provide both return KeyModule.provide()
 * after a non-null check, and create returns one shared instance held in InstanceHolder, built
 * when that holder class is first loaded.
 */
package com.talvario.drivewell.app;

import dagger.internal.Factory;

public final class AppModelActivityViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AppModelActivityViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = AppModelActivityViewModel_HiltModules.KeyModule.provide();
    dagger.internal.Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    private static final AppModelActivityViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AppModelActivityViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
