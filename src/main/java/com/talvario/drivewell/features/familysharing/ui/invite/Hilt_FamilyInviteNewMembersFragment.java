package com.talvario.drivewell.features.familysharing.ui.invite;

import com.talvario.drivewell.app.DwFragment;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of FamilyInviteNewMembersFragment: the component comes from DwFragment's base; this class injects FamilyInviteNewMembersFragment's own fields once.
 */
public abstract class Hilt_FamilyInviteNewMembersFragment extends DwFragment {
    private boolean injected = false;

    Hilt_FamilyInviteNewMembersFragment() {
        super();
    }

    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            ((FamilyInviteNewMembersFragment_GeneratedInjector) this.generatedComponent()).injectFamilyInviteNewMembersFragment(UnsafeCasts.<FamilyInviteNewMembersFragment>unsafeCast(this));
        }
    }
}
