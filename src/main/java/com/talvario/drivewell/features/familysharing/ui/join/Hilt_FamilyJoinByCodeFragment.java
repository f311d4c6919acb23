package com.talvario.drivewell.features.familysharing.ui.join;

import com.talvario.drivewell.app.DwFragment;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of FamilyJoinByCodeFragment: the component comes from DwFragment's base; this class injects FamilyJoinByCodeFragment's own fields once.
 */
public abstract class Hilt_FamilyJoinByCodeFragment extends DwFragment {
    private boolean injected = false;

    Hilt_FamilyJoinByCodeFragment() {
        super();
    }

    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            ((FamilyJoinByCodeFragment_GeneratedInjector) this.generatedComponent()).injectFamilyJoinByCodeFragment(UnsafeCasts.<FamilyJoinByCodeFragment>unsafeCast(this));
        }
    }
}
