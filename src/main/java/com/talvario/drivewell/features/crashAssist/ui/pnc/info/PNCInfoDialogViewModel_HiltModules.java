/*
 * Holds two Hilt modules for PNCInfoDialogViewModel: BindsModule exposes it as a ViewModel, and
 * KeyModule supplies its fully qualified class name as the lookup key. Private constructors keep
 * all three classes from being instantiated.
 */
package com.talvario.drivewell.features.crashAssist.ui.pnc.info;

import androidx.lifecycle.ViewModel;

public final class PNCInfoDialogViewModel_HiltModules {
  private PNCInfoDialogViewModel_HiltModules() {
  }

  public static abstract class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(com.talvario.drivewell.features.crashAssist.ui.pnc.info.PNCInfoDialogViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // The key is written as a literal, so it does not follow a rename or package move of the
      // view model.
      return "com.talvario.drivewell.features.crashAssist.ui.pnc.info.PNCInfoDialogViewModel";
    }
  }
}
