package com.talvario.drivewell.features.crashAssist.ui.feedback;

/**
 * The Hilt component implements this; Hilt_CrashAssistFeedbackComposeFragment calls it once to fill the injected fields.
 */
public interface CrashAssistFeedbackComposeFragment_GeneratedInjector {
    void injectCrashAssistFeedbackComposeFragment(CrashAssistFeedbackComposeFragment fragment);
}
