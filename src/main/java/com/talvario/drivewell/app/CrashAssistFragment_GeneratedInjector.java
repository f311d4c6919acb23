package com.talvario.drivewell.app;

/**
 * The Hilt component implements this; Hilt_CrashAssistFragment calls it once to fill the injected fields.
 */
public interface CrashAssistFragment_GeneratedInjector {
    void injectCrashAssistFragment(CrashAssistFragment crashAssistFragment);
}
