/*
 * Holds the Hilt module pair for FamilySharingDetailsViewModel: BindsModule declares it as a
 * ViewModel, and KeyModule supplies its fully qualified class name as the lookup key.
 */
package com.talvario.drivewell.features.familysharing.ui.details;

import androidx.lifecycle.ViewModel;

public final class FamilySharingDetailsViewModel_HiltModules {
  private FamilySharingDetailsViewModel_HiltModules() {}

  public abstract static class BindsModule {
    private BindsModule() {}

    public abstract ViewModel binds(FamilySharingDetailsViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {}

    public static String provide() {
      return "com.talvario.drivewell.features.familysharing.ui.details.FamilySharingDetailsViewModel";
    }
  }
}
