/*
 * Groups two holders for FamilySharingDashboardViewModel. KeyModule returns the view model's fully
 * qualified class name as its key, and BindsModule declares binds, which takes the view model and
 * returns it as a ViewModel.
 */
package com.talvario.drivewell.features.familysharing.ui.dashboard;

import androidx.lifecycle.ViewModel;

public final class FamilySharingDashboardViewModel_HiltModules {
  private FamilySharingDashboardViewModel_HiltModules() {}

  public static final class KeyModule {
    private KeyModule() {}

    public static String provide() {
      return "com.talvario.drivewell.features.familysharing.ui.dashboard.FamilySharingDashboardViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {}

    public abstract ViewModel binds(FamilySharingDashboardViewModel vm);
  }
}
