package com.talvario.sdk.internal.crash.settings;

/**
 * Told when the user becomes eligible or ineligible for crash detection.
 */
public interface CrashEligibilityListener {

    void onCrashEligibilityChange(boolean eligible);
}
