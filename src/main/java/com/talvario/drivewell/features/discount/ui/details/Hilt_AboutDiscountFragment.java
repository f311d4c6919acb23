package com.talvario.drivewell.features.discount.ui.details;

import com.talvario.drivewell.app.DwFragment;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of AboutDiscountFragment: the component comes from DwFragment's base; this class injects AboutDiscountFragment's own fields once.
 */
public abstract class Hilt_AboutDiscountFragment extends DwFragment {
    private boolean injected = false;

    Hilt_AboutDiscountFragment() {
        super();
    }

    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            ((AboutDiscountFragment_GeneratedInjector) this.generatedComponent()).injectAboutDiscountFragment(UnsafeCasts.<AboutDiscountFragment>unsafeCast(this));
        }
    }
}
