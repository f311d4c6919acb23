package com.talvario.drivewell.features.termsAndCondition.ui;

import com.talvario.drivewell.app.DwFragment;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of TermsAndConditionsViewFragment: the component comes from DwFragment's base; this class injects TermsAndConditionsViewFragment's own fields once.
 */
public abstract class Hilt_TermsAndConditionsViewFragment extends DwFragment {
    private boolean injected = false;

    Hilt_TermsAndConditionsViewFragment() {
        super();
    }

    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            ((TermsAndConditionsViewFragment_GeneratedInjector) this.generatedComponent()).injectTermsAndConditionsViewFragment(UnsafeCasts.<TermsAndConditionsViewFragment>unsafeCast(this));
        }
    }
}
