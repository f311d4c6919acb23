/*
 * Holds two nested pieces for the view model. BindsModule declares an abstract method that maps
 * CrashAssistCardViewModel to ViewModel. KeyModule returns the view model's fully qualified class
 * name as a constant string.
 */
package com.talvario.drivewell.features.crashAssist.ui.card;

import androidx.lifecycle.ViewModel;

public final class CrashAssistCardViewModel_HiltModules {
  private CrashAssistCardViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(CrashAssistCardViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // The literal is not derived from the class, so it has to be edited by hand if the view
      // model is renamed or moved.
      return "com.talvario.drivewell.features.crashAssist.ui.card.CrashAssistCardViewModel";
    }
  }
}
