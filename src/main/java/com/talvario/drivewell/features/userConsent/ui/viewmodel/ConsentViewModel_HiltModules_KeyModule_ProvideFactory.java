/*
 * Exposes the ConsentViewModel key string through a Factory; get and the static provide both read
 * KeyModule.provide, and create hands out one shared instance.
 */
package com.talvario.drivewell.features.userConsent.ui.viewmodel;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class ConsentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public String get() {
    return provide();
  }

  public static ConsentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return ConsentViewModel_HiltModules_KeyModule_ProvideFactory.InstanceHolder.getInstance();
  }

  public static String provide() {
    String key = ConsentViewModel_HiltModules.KeyModule.provide();
    // Throws NullPointerException if the key module ever returns null.
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  /**
   * Class initialization creates INSTANCE once, on the first use of getInstance.
   */
  public static final class InstanceHolder {
    private static final ConsentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ConsentViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static ConsentViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
