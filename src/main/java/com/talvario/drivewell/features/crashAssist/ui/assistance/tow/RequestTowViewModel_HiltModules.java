/*
 * Registers RequestTowViewModel with Hilt. BindsModule exposes it as a ViewModel, and KeyModule
 * returns its fully qualified class name as the key it is stored under.
 */
package com.talvario.drivewell.features.crashAssist.ui.assistance.tow;

import androidx.lifecycle.ViewModel;

public final class RequestTowViewModel_HiltModules {
  private RequestTowViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(RequestTowViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.talvario.drivewell.features.crashAssist.ui.assistance.tow.RequestTowViewModel";
    }
  }
}
