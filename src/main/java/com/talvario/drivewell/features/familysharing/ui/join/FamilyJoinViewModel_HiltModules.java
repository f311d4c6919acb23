/*
 * Hilt module pair for FamilyJoinViewModel: BindsModule binds it as a ViewModel, and KeyModule
 * returns its fully qualified class name as the key.
 */
package com.talvario.drivewell.features.familysharing.ui.join;

import androidx.lifecycle.ViewModel;

public final class FamilyJoinViewModel_HiltModules {
  private FamilyJoinViewModel_HiltModules() {}

  public abstract static class BindsModule {
    private BindsModule() {}

    public abstract ViewModel binds(FamilyJoinViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {}

    public static String provide() {
      return "com.talvario.drivewell.features.familysharing.ui.join.FamilyJoinViewModel";
    }
  }
}
