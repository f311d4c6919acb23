package com.talvario.drivewell.features.userConsent.ui.presentation;

import com.talvario.drivewell.app.DwFragment;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of UserConsentFragment: the component comes from DwFragment's base; this class injects UserConsentFragment's own fields once.
 */
public abstract class Hilt_UserConsentFragment extends DwFragment {
    private boolean injected = false;

    Hilt_UserConsentFragment() {
        super();
    }

    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            ((UserConsentFragment_GeneratedInjector) this.generatedComponent()).injectUserConsentFragment(UnsafeCasts.<UserConsentFragment>unsafeCast(this));
        }
    }
}
