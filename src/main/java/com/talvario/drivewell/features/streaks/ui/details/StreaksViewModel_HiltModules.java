/*
 * Holds two Hilt module parts for StreaksViewModel. BindsModule declares the view model as a
 * ViewModel binding, and KeyModule supplies the view model's fully qualified class name as a
 * string.
 */
package com.talvario.drivewell.features.streaks.ui.details;

import androidx.lifecycle.ViewModel;

public final class StreaksViewModel_HiltModules {
  private StreaksViewModel_HiltModules() {}

  public static abstract class BindsModule {
    private BindsModule() {}

    public abstract ViewModel binds(StreaksViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {}

    public static String provide() {
      return "com.talvario.drivewell.features.streaks.ui.details.StreaksViewModel";
    }
  }
}
