/*
 * Dagger factory exposing the details view-model key from KeyModule as a single shared instance;
 * both get and the static provide return the same class-name string after a null check.
 */
package com.talvario.drivewell.features.familysharing.ui.details;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class FamilySharingDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public String get() {
    return provide();
  }

  public static FamilySharingDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provide() {
    String key = FamilySharingDetailsViewModel_HiltModules.KeyModule.provide();
    // Throws at once if the module returns null, so a null key is never handed on for injection.
    Preconditions.checkNotNull(key);
    return key;
  }

  /**
   * The single instance is built only when create first touches this holder, relying on the JVM
   * running class initialization once.
   */
  public static final class InstanceHolder {
    private static final FamilySharingDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FamilySharingDetailsViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static FamilySharingDetailsViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return InstanceHolder.INSTANCE;
    }
  }
}
