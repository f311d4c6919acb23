package com.talvario.drivewell.features.faq.ui;

import com.talvario.drivewell.app.DwFragment;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of FAQFragment: the component comes from DwFragment's base; this class injects FAQFragment's own fields once.
 */
public abstract class Hilt_FAQFragment extends DwFragment {
    private boolean injected = false;

    Hilt_FAQFragment() {
        super();
    }

    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            ((FAQFragment_GeneratedInjector) this.generatedComponent()).injectFAQFragment(UnsafeCasts.<FAQFragment>unsafeCast(this));
        }
    }
}
