package com.talvario.drivewell.features.crashAssist.ui.assistance.requirements;

/**
 * The Hilt component implements this; Hilt_CrashAssistRequirementsComposeFragment calls it once to fill the injected fields.
 */
public interface CrashAssistRequirementsComposeFragment_GeneratedInjector {
    void injectCrashAssistRequirementsComposeFragment(CrashAssistRequirementsComposeFragment fragment);
}
