package com.talvario.drivewell.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DwAppViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DwAppViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Returns the same key as KeyModule.provide, after passing it to Preconditions.checkNotNullFromProvides. get() delegates here, so
   * both paths give the same string.
   */
  public static String provide() {
    String key = DwAppViewModel_HiltModules.KeyModule.provide();
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    private static final DwAppViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DwAppViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
