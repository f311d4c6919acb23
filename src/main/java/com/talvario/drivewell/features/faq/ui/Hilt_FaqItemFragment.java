package com.talvario.drivewell.features.faq.ui;

import com.talvario.drivewell.app.DwFragment;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of FaqItemFragment: the component comes from DwFragment's base; this class injects FaqItemFragment's own fields once.
 */
public abstract class Hilt_FaqItemFragment extends DwFragment {
    private boolean injected = false;

    Hilt_FaqItemFragment() {
        super();
    }

    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            ((FaqItemFragment_GeneratedInjector) this.generatedComponent()).injectFaqItemFragment(UnsafeCasts.<FaqItemFragment>unsafeCast(this));
        }
    }
}
