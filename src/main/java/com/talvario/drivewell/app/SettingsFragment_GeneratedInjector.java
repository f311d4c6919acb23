package com.talvario.drivewell.app;

/**
 * The Hilt component implements this; Hilt_SettingsFragment calls it once to fill the injected fields.
 */
public interface SettingsFragment_GeneratedInjector {
    void injectSettingsFragment(SettingsFragment settingsFragment);
}
