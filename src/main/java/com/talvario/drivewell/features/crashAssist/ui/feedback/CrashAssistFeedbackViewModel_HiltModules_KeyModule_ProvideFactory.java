/*
 * Hands out the feedback ViewModel's key string through Dagger's Factory interface, using one
 * shared instance kept in a nested holder class.
 */
package com.talvario.drivewell.features.crashAssist.ui.feedback;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class CrashAssistFeedbackViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public String get() {
    return provide();
  }

  public static CrashAssistFeedbackViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provide() {
    String provided = CrashAssistFeedbackViewModel_HiltModules.KeyModule.provide();
    // Dagger's precondition throws a NullPointerException if the key module ever returns null, so
    // get() never yields null.
    Preconditions.checkNotNullFromProvides(provided);
    return provided;
  }

  public static final class InstanceHolder {
    /**
     * Under JVM class initialization rules, the single instance is created the first time create()
     * reaches the holder, and that creation is thread-safe.
     */
    private static final CrashAssistFeedbackViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CrashAssistFeedbackViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static CrashAssistFeedbackViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
