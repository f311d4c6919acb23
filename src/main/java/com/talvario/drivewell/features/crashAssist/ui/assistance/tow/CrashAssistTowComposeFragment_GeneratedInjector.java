package com.talvario.drivewell.features.crashAssist.ui.assistance.tow;

/**
 * The Hilt component implements this; Hilt_CrashAssistTowComposeFragment calls it once to fill the injected fields.
 */
public interface CrashAssistTowComposeFragment_GeneratedInjector {
    void injectCrashAssistTowComposeFragment(CrashAssistTowComposeFragment fragment);
}
