/*
 * Holds two modules for the feedback ViewModel: an abstract binding that exposes it as a plain
 * ViewModel, and a key module that returns its fully qualified class name.
 */
package com.talvario.drivewell.features.crashAssist.ui.feedback;

import androidx.lifecycle.ViewModel;

public final class CrashAssistFeedbackViewModel_HiltModules {
  private CrashAssistFeedbackViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(CrashAssistFeedbackViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // The returned string must exactly match the ViewModel's class name, or lookups by this key
      // will not find it.
      return "com.talvario.drivewell.features.crashAssist.ui.feedback.CrashAssistFeedbackViewModel";
    }
  }
}
