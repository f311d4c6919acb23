/*
 * Holds two binding pieces for ConsentViewModel: a key module that returns its class name as a
 * string, and an abstract binds module that maps it to ViewModel.
 */
package com.talvario.drivewell.features.userConsent.ui.viewmodel;

import androidx.lifecycle.ViewModel;

public final class ConsentViewModel_HiltModules {
  private ConsentViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.talvario.drivewell.features.userConsent.ui.viewmodel.ConsentViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(ConsentViewModel vm);
  }
}
