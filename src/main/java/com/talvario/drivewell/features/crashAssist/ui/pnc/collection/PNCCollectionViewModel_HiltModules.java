/*
 * Registers PNCCollectionViewModel with Hilt. BindsModule binds the concrete class as a ViewModel.
 * KeyModule returns its fully qualified class name as the string key for that binding.
 */
package com.talvario.drivewell.features.crashAssist.ui.pnc.collection;

import androidx.lifecycle.ViewModel;

public final class PNCCollectionViewModel_HiltModules {
  private PNCCollectionViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(PNCCollectionViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.talvario.drivewell.features.crashAssist.ui.pnc.collection.PNCCollectionViewModel";
    }
  }
}
