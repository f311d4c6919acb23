/*
 * Supplies the FamilyDecisionViewModel key string as a factory. Only one factory object exists: it
 * is kept in InstanceHolder and returned by create(). Both get() and the static provide() yield
 * the constant string from KeyModule.provide().
 */
package com.talvario.drivewell.features.familysharing.ui.create;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class FamilyDecisionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public String get() {
    return provide();
  }

  public static FamilyDecisionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  /**
   * Returns the same string as KeyModule.provide(), after first handing it to Preconditions.checkNotNullFromProvides.
   */
  public static String provide() {
    String key = FamilyDecisionViewModel_HiltModules.KeyModule.provide();
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  /**
   * This nested class is initialized on the first getInstance call, and the JVM runs that
   * initialization only once, so every caller shares one INSTANCE.
   */
  public static final class InstanceHolder {
    private static final FamilyDecisionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FamilyDecisionViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}

    public static FamilyDecisionViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
