/*
 * Hands the CrashAssistRequirementsViewModel key to Dagger through one shared factory instance
 * whose get simply delegates to the static provide.
 */
package com.talvario.drivewell.features.crashAssist.ui.assistance.requirements;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class CrashAssistRequirementsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CrashAssistRequirementsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static String provide() {
    String key = CrashAssistRequirementsViewModel_HiltModules.KeyModule.provide();
    // Checks that the key module's result is not null, so a null key fails here rather than later.
    Preconditions.checkNotNull(key);
    return key;
  }

  /**
   * The nested holder creates the instance lazily, on the first create call, through JVM class
   * initialization.
   */
  public static final class InstanceHolder {
    private static final CrashAssistRequirementsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CrashAssistRequirementsViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static CrashAssistRequirementsViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
