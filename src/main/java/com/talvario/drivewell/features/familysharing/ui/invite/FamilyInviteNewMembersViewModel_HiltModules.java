/*
 * Hilt module pair for FamilyInviteNewMembersViewModel: BindsModule exposes it as a ViewModel and
 * KeyModule returns its fully qualified class name as the key.
 */
package com.talvario.drivewell.features.familysharing.ui.invite;

import androidx.lifecycle.ViewModel;

public final class FamilyInviteNewMembersViewModel_HiltModules {
  private FamilyInviteNewMembersViewModel_HiltModules() {}

  public abstract static class BindsModule {
    private BindsModule() {}

    public abstract ViewModel binds(FamilyInviteNewMembersViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {}

    public static String provide() {
      return "com.talvario.drivewell.features.familysharing.ui.invite.FamilyInviteNewMembersViewModel";
    }
  }
}
