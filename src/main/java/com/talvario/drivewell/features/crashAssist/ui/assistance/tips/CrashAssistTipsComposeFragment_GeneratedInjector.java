package com.talvario.drivewell.features.crashAssist.ui.assistance.tips;

/**
 * The Hilt component implements this; Hilt_CrashAssistTipsComposeFragment calls it once to fill the injected fields.
 */
public interface CrashAssistTipsComposeFragment_GeneratedInjector {
    void injectCrashAssistTipsComposeFragment(CrashAssistTipsComposeFragment fragment);
}
