package com.talvario.drivewell.features.userConsent.ui.presentation;

/**
 * The Hilt component implements this; Hilt_UserConsentFragment calls it once to fill the injected fields.
 */
public interface UserConsentFragment_GeneratedInjector {
    void injectUserConsentFragment(UserConsentFragment fragment);
}
