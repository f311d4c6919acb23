/*
 * Groups two holders for TrendsViewModel: BindsModule exposes it under the ViewModel type, and
 * KeyModule supplies a string key equal to its fully qualified class name.
 */
package com.talvario.drivewell.features.trends.domain;

import androidx.lifecycle.ViewModel;

public final class TrendsViewModel_HiltModules {
  private TrendsViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(TrendsViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.talvario.drivewell.features.trends.domain.TrendsViewModel";
    }
  }
}
