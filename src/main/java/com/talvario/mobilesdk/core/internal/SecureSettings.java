package com.talvario.mobilesdk.core.internal;

/**
 * Reads a value of the system's secure settings.
 */
public interface SecureSettings {
    String readSecureSetting(String settingName);
}
