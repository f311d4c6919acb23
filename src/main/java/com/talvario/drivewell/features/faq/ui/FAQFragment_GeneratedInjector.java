package com.talvario.drivewell.features.faq.ui;

/**
 * The Hilt component implements this; Hilt_FAQFragment calls it once to fill the injected fields.
 */
public interface FAQFragment_GeneratedInjector {
    void injectFAQFragment(FAQFragment fragment);
}
