/*
 * Supplies the CrashAssistInfoViewModel key string to Dagger through one shared factory instance
 * whose get delegates to the static provide.
 */
package com.talvario.drivewell.features.crashAssist.ui.assistance.info;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class CrashAssistInfoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CrashAssistInfoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static String provide() {
    String key = CrashAssistInfoViewModel_HiltModules.KeyModule.provide();
    // Checks that the key module's result is not null before the key is handed on.
    Preconditions.checkNotNull(key);
    return key;
  }

  /**
   * The nested holder delays creating the single instance until create first runs, relying on JVM
   * class initialization.
   */
  public static final class InstanceHolder {
    private static final CrashAssistInfoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CrashAssistInfoViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static CrashAssistInfoViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
