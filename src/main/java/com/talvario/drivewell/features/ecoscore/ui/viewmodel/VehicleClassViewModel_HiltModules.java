package com.talvario.drivewell.features.ecoscore.ui.viewmodel;

import androidx.lifecycle.ViewModel;

public final class VehicleClassViewModel_HiltModules {
  private VehicleClassViewModel_HiltModules() {}

  public abstract static class BindsModule {
    private BindsModule() {}

    public abstract ViewModel binds(VehicleClassViewModel vehicleClassViewModel);
  }

  public static final class KeyModule {
    private KeyModule() {}

    public static String provide() {
      // This is a string literal, so it does not follow a rename or move of VehicleClassViewModel.
      return "com.talvario.drivewell.features.ecoscore.ui.viewmodel.VehicleClassViewModel";
    }
  }
}
