/*
 * Hands out the dialog ViewModel's key string through Dagger's Factory interface. create() always
 * returns the one instance kept in the nested holder, and get() and provide() return the same
 * checked string.
 */
package com.talvario.drivewell.features.crashAssist.ui.feedback.dialog;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class CrashAssistFeedbackDialogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public String get() {
    return provide();
  }

  public static CrashAssistFeedbackDialogViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provide() {
    String provided = CrashAssistFeedbackDialogViewModel_HiltModules.KeyModule.provide();
    // Throws a NullPointerException if the key module returns null, so callers of get() never
    // receive null.
    Preconditions.checkNotNullFromProvides(provided);
    return provided;
  }

  public static final class InstanceHolder {
    /**
     * Built when the holder class is first initialized, which happens on the first create() call,
     * and shared by every later call.
     */
    private static final CrashAssistFeedbackDialogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CrashAssistFeedbackDialogViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static CrashAssistFeedbackDialogViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
