/*
 * Exposes the tow view model's key as a Dagger Factory of String. get() delegates to the static
 * provide(), which fetches the key from KeyModule and checks that it is not null. create() always
 * returns the same shared instance from InstanceHolder.
 */
package com.talvario.drivewell.features.crashAssist.ui.assistance.tow;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class RequestTowViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RequestTowViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provide() {
    String key = RequestTowViewModel_HiltModules.KeyModule.provide();
    // This fails fast with an exception if the key source ever returns null.
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    /**
     * The single instance is created when this holder class is first loaded, that is, on the first
     * call to create().
     */
    private static final RequestTowViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RequestTowViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static RequestTowViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
