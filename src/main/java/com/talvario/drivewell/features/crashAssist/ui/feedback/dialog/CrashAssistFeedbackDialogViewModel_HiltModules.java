/*
 * Holds two modules for the dialog ViewModel: an abstract binding that exposes it as a ViewModel,
 * and a key module that returns its fully qualified class name as the lookup key.
 */
package com.talvario.drivewell.features.crashAssist.ui.feedback.dialog;

import androidx.lifecycle.ViewModel;

public final class CrashAssistFeedbackDialogViewModel_HiltModules {
  private CrashAssistFeedbackDialogViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(CrashAssistFeedbackDialogViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.talvario.drivewell.features.crashAssist.ui.feedback.dialog.CrashAssistFeedbackDialogViewModel";
    }
  }
}
