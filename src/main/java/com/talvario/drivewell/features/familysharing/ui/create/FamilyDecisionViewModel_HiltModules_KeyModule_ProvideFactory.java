package com.talvario.drivewell.features.familysharing.ui.create;

import dagger.internal.Factory;

import app.work.state.f_2;

/**
 * Holds no state, so create() always returns the one shared instance from InstanceHolder.
 */
public final class FamilyDecisionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public String get() {
    return provide();
  }

  public static FamilyDecisionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  /**
   * Returns the same string as KeyModule.provide(), after first handing it to f_2.y.
   */
  public static String provide() {
    String key = FamilyDecisionViewModel_HiltModules.KeyModule.provide();
    f_2.y(key);
    return key;
  }

  public static final class InstanceHolder {
    private static final FamilyDecisionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FamilyDecisionViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}

    public static FamilyDecisionViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
