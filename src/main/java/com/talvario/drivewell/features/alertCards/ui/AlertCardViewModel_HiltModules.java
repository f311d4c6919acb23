/*
 * Holds two Hilt module shells for AlertCardViewModel: BindsModule maps it to ViewModel, and
 * KeyModule supplies the view model's fully qualified class name as its key.
 */
package com.talvario.drivewell.features.alertCards.ui;

import androidx.lifecycle.ViewModel;

public final class AlertCardViewModel_HiltModules {
  private AlertCardViewModel_HiltModules() {}

  public abstract static class BindsModule {
    private BindsModule() {}

    public abstract ViewModel binds(AlertCardViewModel alertCardViewModel);
  }

  public static final class KeyModule {
    private KeyModule() {}

    public static String provide() {
      return "com.talvario.drivewell.features.alertCards.ui.AlertCardViewModel";
    }
  }
}
