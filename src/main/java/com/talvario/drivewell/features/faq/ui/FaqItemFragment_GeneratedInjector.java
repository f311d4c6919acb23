package com.talvario.drivewell.features.faq.ui;

/**
 * The Hilt component implements this; Hilt_FaqItemFragment calls it once to fill the injected fields.
 */
public interface FaqItemFragment_GeneratedInjector {
    void injectFaqItemFragment(FaqItemFragment fragment);
}
