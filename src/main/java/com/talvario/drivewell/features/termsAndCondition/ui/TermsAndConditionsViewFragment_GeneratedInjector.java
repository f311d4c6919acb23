package com.talvario.drivewell.features.termsAndCondition.ui;

/**
 * The Hilt component implements this; Hilt_TermsAndConditionsViewFragment calls it once to fill the injected fields.
 */
public interface TermsAndConditionsViewFragment_GeneratedInjector {
    void injectTermsAndConditionsViewFragment(TermsAndConditionsViewFragment fragment);
}
