package com.talvario.drivewell.features.challenges.ui.list;

import androidx.lifecycle.ViewModel;

/**
 * Modules that key and bind {@link ChallengesListViewModel}.
 */
public final class ChallengesListViewModel_HiltModules {
  /**
   * Only holds the nested modules and is never instantiated.
   */
  private ChallengesListViewModel_HiltModules() {
  }

  /**
   * Bind information for {@link ChallengesListViewModel}
   */
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Bind information for {@link ChallengesListViewModel}
     */
    public abstract ViewModel binds(ChallengesListViewModel vm);
  }

  /**
   * Key information for {@link ChallengesListViewModel}
   */
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Key information for {@link ChallengesListViewModel}
     */
    public static String provide() {
      // The key is the view model's fully qualified class name, so it must follow any rename or
      // move of that class.
      return "com.talvario.drivewell.features.challenges.ui.list.ChallengesListViewModel";
    }
  }
}
