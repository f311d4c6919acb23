/*
 * Holds the Dagger modules for CrashAssistRequirementsViewModel: BindsModule exposes the view
 * model as a ViewModel, and KeyModule returns its fully qualified class name as the key string.
 */
package com.talvario.drivewell.features.crashAssist.ui.assistance.requirements;

import androidx.lifecycle.ViewModel;

public final class CrashAssistRequirementsViewModel_HiltModules {
  private CrashAssistRequirementsViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(CrashAssistRequirementsViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {

      return "com.talvario.drivewell.features.crashAssist.ui.assistance.requirements.CrashAssistRequirementsViewModel";
    }
  }
}
