/*
 * Exposes KeyModule's class-name string through Dagger's Factory interface. get() and the static
 * provide() return the same key after a non-null check. create() always returns the single shared
 * instance held in InstanceHolder, because the factory keeps no state.
 */
package com.talvario.drivewell.features.crashAssist.ui.pnc.verification;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class PNCVerificationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PNCVerificationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the same instance on every call; no new factory is allocated.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = PNCVerificationViewModel_HiltModules.KeyModule.provide();
    // The constant key is passed to Preconditions.checkNotNullFromProvides, then returned unchanged.
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    /**
     * Created once, when InstanceHolder is first initialized by create() or getInstance().
     */
    private static final PNCVerificationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PNCVerificationViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static PNCVerificationViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
