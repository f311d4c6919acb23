package com.talvario.drivewell.features.familysharing.ui.details;

import com.talvario.drivewell.app.DwFragment;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of FamilySharingDetailsFragment: the component comes from DwFragment's base; this class injects FamilySharingDetailsFragment's own fields once.
 */
public abstract class Hilt_FamilySharingDetailsFragment extends DwFragment {
    private boolean injected = false;

    Hilt_FamilySharingDetailsFragment() {
        super();
    }

    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            ((FamilySharingDetailsFragment_GeneratedInjector) this.generatedComponent()).injectFamilySharingDetailsFragment(UnsafeCasts.<FamilySharingDetailsFragment>unsafeCast(this));
        }
    }
}
