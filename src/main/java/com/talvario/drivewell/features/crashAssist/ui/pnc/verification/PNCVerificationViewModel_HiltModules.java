/*
 * Holds two Hilt modules for PNCVerificationViewModel: BindsModule exposes it as a ViewModel, and
 * KeyModule returns its fully qualified class name as the lookup key. Private constructors keep
 * all three classes from being instantiated.
 */
package com.talvario.drivewell.features.crashAssist.ui.pnc.verification;

import androidx.lifecycle.ViewModel;

public final class PNCVerificationViewModel_HiltModules {
  private PNCVerificationViewModel_HiltModules() {
  }

  public static abstract class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(com.talvario.drivewell.features.crashAssist.ui.pnc.verification.PNCVerificationViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // The key is a string literal, so it does not follow a rename or package move of
      // PNCVerificationViewModel automatically.
      return "com.talvario.drivewell.features.crashAssist.ui.pnc.verification.PNCVerificationViewModel";
    }
  }
}
