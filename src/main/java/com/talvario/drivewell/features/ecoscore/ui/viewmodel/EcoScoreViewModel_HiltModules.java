package com.talvario.drivewell.features.ecoscore.ui.viewmodel;

import androidx.lifecycle.ViewModel;

public final class EcoScoreViewModel_HiltModules {
  private EcoScoreViewModel_HiltModules() {}

  public abstract static class BindsModule {
    private BindsModule() {}

    public abstract ViewModel binds(EcoScoreViewModel ecoScoreViewModel);
  }

  public static final class KeyModule {
    private KeyModule() {}

    public static String provide() {
      // This is a string literal, so it does not follow a rename or move of EcoScoreViewModel.
      return "com.talvario.drivewell.features.ecoscore.ui.viewmodel.EcoScoreViewModel";
    }
  }
}
