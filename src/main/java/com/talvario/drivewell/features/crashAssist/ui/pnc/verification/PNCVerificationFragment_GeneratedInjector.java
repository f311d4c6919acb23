package com.talvario.drivewell.features.crashAssist.ui.pnc.verification;

/**
 * The Hilt component implements this; Hilt_PNCVerificationFragment calls it once to fill the injected fields.
 */
public interface PNCVerificationFragment_GeneratedInjector {
    void injectPNCVerificationFragment(PNCVerificationFragment fragment);
}
