/*
 * Dagger factory giving the join view-model key from KeyModule through a single lazily created
 * instance; get and provide both return that class name after checking it is not null.
 */
package com.talvario.drivewell.features.familysharing.ui.join;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class FamilyJoinViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public String get() {
    return provide();
  }

  public static FamilyJoinViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provide() {
    String key = FamilyJoinViewModel_HiltModules.KeyModule.provide();
    // A null key throws immediately rather than being injected.
    Preconditions.checkNotNull(key);
    return key;
  }

  /**
   * Creates the single instance on first call to create, relying on one-time class initialization.
   */
  public static final class InstanceHolder {
    private static final FamilyJoinViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FamilyJoinViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static FamilyJoinViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return InstanceHolder.INSTANCE;
    }
  }
}
