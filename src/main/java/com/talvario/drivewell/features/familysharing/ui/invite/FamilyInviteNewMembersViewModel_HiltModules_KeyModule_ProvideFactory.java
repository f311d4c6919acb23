/*
 * Dagger factory that serves the invite view-model key string from KeyModule through one lazily
 * created shared instance; get delegates to the static provide, which null-checks the key before
 * returning it.
 */
package com.talvario.drivewell.features.familysharing.ui.invite;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class FamilyInviteNewMembersViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public String get() {
    return provide();
  }

  public static FamilyInviteNewMembersViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provide() {
    String key = FamilyInviteNewMembersViewModel_HiltModules.KeyModule.provide();
    // A null key throws here instead of being passed on for injection.
    Preconditions.checkNotNull(key);
    return key;
  }

  /**
   * Holds the one instance, created on first use of create through the JVM's single class
   * initialization.
   */
  public static final class InstanceHolder {
    private static final FamilyInviteNewMembersViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FamilyInviteNewMembersViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static FamilyInviteNewMembersViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return InstanceHolder.INSTANCE;
    }
  }
}
