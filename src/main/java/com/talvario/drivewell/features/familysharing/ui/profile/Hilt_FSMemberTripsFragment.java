package com.talvario.drivewell.features.familysharing.ui.profile;

import com.talvario.drivewell.app.DwFragment;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of FSMemberTripsFragment: the component comes from DwFragment's base; this class injects FSMemberTripsFragment's own fields once.
 */
public abstract class Hilt_FSMemberTripsFragment extends DwFragment {
    private boolean injected = false;

    Hilt_FSMemberTripsFragment() {
        super();
    }

    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            ((FSMemberTripsFragment_GeneratedInjector) this.generatedComponent()).injectFSMemberTripsFragment(UnsafeCasts.<FSMemberTripsFragment>unsafeCast(this));
        }
    }
}
