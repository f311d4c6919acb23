package com.talvario.drivewell.features.familysharing.ui.profile;

import com.talvario.drivewell.app.DwFragment;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of FSMemberProfileFragment: the component comes from DwFragment's base; this class injects FSMemberProfileFragment's own fields once.
 */
public abstract class Hilt_FSMemberProfileFragment extends DwFragment {
    private boolean injected = false;

    Hilt_FSMemberProfileFragment() {
        super();
    }

    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            ((FSMemberProfileFragment_GeneratedInjector) this.generatedComponent()).injectFSMemberProfileFragment(UnsafeCasts.<FSMemberProfileFragment>unsafeCast(this));
        }
    }
}
