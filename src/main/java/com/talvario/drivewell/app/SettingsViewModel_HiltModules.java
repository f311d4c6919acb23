/*
 * Groups SettingsViewModel's Hilt modules: BindsModule binds it as a ViewModel, and KeyModule
 * supplies its fully qualified class name as the key.
 */
package com.talvario.drivewell.app;

import androidx.lifecycle.ViewModel;

public final class SettingsViewModel_HiltModules {
  private SettingsViewModel_HiltModules () {}

  public abstract static class BindsModule {
    private BindsModule() {}

    public abstract ViewModel binds(SettingsViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {}

    public static String provide() {
      return "com.talvario.drivewell.app.SettingsViewModel";
    }
  }
}
