/*
 * Exposes the view model key string as a Dagger Factory. One shared factory instance is reached
 * through create(); both get() and provide() read the key from KeyModule and reject a null value.
 */
package com.talvario.drivewell.features.crashAssist.ui.pnc.collection;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class PNCCollectionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PNCCollectionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static String provide() {
    String key = PNCCollectionViewModel_HiltModules.KeyModule.provide();
    // Throws if KeyModule ever returns null, so consumers never receive a null key.
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  /**
   * The nested holder delays building the single instance until instance() is first called, and
   * JVM class initialization keeps that instance unique across threads.
   */
  public static final class InstanceHolder {
    private static final PNCCollectionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PNCCollectionViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static PNCCollectionViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
