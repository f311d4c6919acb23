package com.talvario.drivewell.features.crashAssist.ui.assistance.info;

/**
 * The Hilt component implements this; Hilt_CrashAssistInfoComposeFragment calls it once to fill the injected fields.
 */
public interface CrashAssistInfoComposeFragment_GeneratedInjector {
    void injectCrashAssistInfoComposeFragment(CrashAssistInfoComposeFragment fragment);
}
