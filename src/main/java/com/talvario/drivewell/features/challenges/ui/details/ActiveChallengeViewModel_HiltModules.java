package com.talvario.drivewell.features.challenges.ui.details;

import androidx.lifecycle.ViewModel;

/**
 * Modules that key and bind {@link ActiveChallengeViewModel}.
 */
public final class ActiveChallengeViewModel_HiltModules {
  /**
   * Only holds the nested modules and is never instantiated.
   */
  private ActiveChallengeViewModel_HiltModules() {
  }

  /**
   * Bind information for {@link ActiveChallengeViewModel}
   */
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Bind information for {@link ActiveChallengeViewModel}
     */
    public abstract ViewModel binds(ActiveChallengeViewModel vm);
  }

  /**
   * Key information for {@link ActiveChallengeViewModel}
   */
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Key information for {@link ActiveChallengeViewModel}
     */
    public static String provide() {
      // The key is the view model's fully qualified class name, so it must follow any rename or
      // move of that class.
      return "com.talvario.drivewell.features.challenges.ui.details.ActiveChallengeViewModel";
    }
  }
}
