/*
 * Groups two holders for FamilyDecisionViewModel. KeyModule returns the view model's fully
 * qualified class name as a string key, and BindsModule declares binds, which takes the view model
 * and returns it as a plain ViewModel.
 */
package com.talvario.drivewell.features.familysharing.ui.create;

import androidx.lifecycle.ViewModel;

public final class FamilyDecisionViewModel_HiltModules {
  private FamilyDecisionViewModel_HiltModules() {}

  public static final class KeyModule {
    private KeyModule() {}

    public static String provide() {
      return "com.talvario.drivewell.features.familysharing.ui.create.FamilyDecisionViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {}

    public abstract ViewModel binds(FamilyDecisionViewModel vm);
  }
}
