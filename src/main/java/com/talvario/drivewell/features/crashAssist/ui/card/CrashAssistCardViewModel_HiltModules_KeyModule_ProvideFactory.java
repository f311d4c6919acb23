/*
 * Exposes KeyModule's class-name string as a Factory<String>. Both get() and the static provide()
 * read KeyModule.provide() and pass the value through a non-null check before returning it.
 * create() never allocates; it returns the one instance held by InstanceHolder.
 */
package com.talvario.drivewell.features.crashAssist.ui.card;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class CrashAssistCardViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CrashAssistCardViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provide() {
    String key = CrashAssistCardViewModel_HiltModules.KeyModule.provide();
    // The key goes through Preconditions.checkNotNullFromProvides, and then that same reference is returned.
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    /**
     * Created once, when InstanceHolder is first loaded, so every create() call returns this same
     * object.
     */
    private static final CrashAssistCardViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CrashAssistCardViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static CrashAssistCardViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
