package com.talvario.drivewell.features.challenges.ui.dashboard;

import androidx.lifecycle.ViewModel;

/**
 * Modules that key and bind {@link ChallengeDashViewModel}.
 */
public final class ChallengeDashViewModel_HiltModules {
  /**
   * Only holds the nested modules and is never instantiated.
   */
  private ChallengeDashViewModel_HiltModules() {
  }

  /**
   * Bind information for {@link ChallengeDashViewModel}
   */
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Bind information for {@link ChallengeDashViewModel}
     */
    public abstract ViewModel binds(ChallengeDashViewModel vm);
  }

  /**
   * Key information for {@link ChallengeDashViewModel}
   */
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Key information for {@link ChallengeDashViewModel}
     */
    public static String provide() {
      // The key is the view model's fully qualified class name, so it must change whenever that
      // class is renamed or moved.
      return "com.talvario.drivewell.features.challenges.ui.dashboard.ChallengeDashViewModel";
    }
  }
}
