/*
 * Supplies the KeyModule key string through the Factory interface after checking it is non-null;
 * create() hands out one shared stateless instance kept in InstanceHolder, which the JVM builds on
 * first access to that holder class.
 */
package com.talvario.drivewell.features.trends.domain;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class TrendsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TrendsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provide() {
    String key = TrendsViewModel_HiltModules.KeyModule.provide();
    // Fails fast with a NullPointerException on a null key instead of passing it on.
    Preconditions.checkNotNull(key);
    return key;
  }

  public static final class InstanceHolder {
    private static final TrendsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TrendsViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static TrendsViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
