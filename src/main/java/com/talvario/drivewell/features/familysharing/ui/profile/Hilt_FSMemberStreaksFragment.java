package com.talvario.drivewell.features.familysharing.ui.profile;

import com.talvario.drivewell.app.DwFragment;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of FSMemberStreaksFragment: the component comes from DwFragment's base; this class injects FSMemberStreaksFragment's own fields once.
 */
public abstract class Hilt_FSMemberStreaksFragment extends DwFragment {
    private boolean injected = false;

    Hilt_FSMemberStreaksFragment() {
        super();
    }

    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            ((FSMemberStreaksFragment_GeneratedInjector) this.generatedComponent()).injectFSMemberStreaksFragment(UnsafeCasts.<FSMemberStreaksFragment>unsafeCast(this));
        }
    }
}
