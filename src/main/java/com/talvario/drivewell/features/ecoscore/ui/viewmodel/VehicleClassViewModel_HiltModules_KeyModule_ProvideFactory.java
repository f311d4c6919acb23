/*
 * Dagger factory for the key string that names VehicleClassViewModel. get() and the static
 * provide() both read KeyModule.provide() and check the value is non-null. create() returns the
 * one instance that InstanceHolder creates when that holder class is first loaded.
 */
package com.talvario.drivewell.features.ecoscore.ui.viewmodel;

import dagger.internal.Preconditions;

public final class VehicleClassViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Factory {
  @Override
  public String get() {
    return provide();
  }

  public static VehicleClassViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provide() {
    String key = VehicleClassViewModel_HiltModules.KeyModule.provide();
    // Fails at once if KeyModule.provide() returns null; its literal is never null.
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    private static final VehicleClassViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VehicleClassViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}

    public static VehicleClassViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
