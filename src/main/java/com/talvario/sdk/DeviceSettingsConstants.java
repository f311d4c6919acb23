package com.talvario.sdk;

/**
 * Defaults of the device settings kept in the SDK's preferences.
 */
public final class DeviceSettingsConstants {

    /** Whether the device counts as having a gyroscope before DeviceSettingsManager has probed it. */
    public static final boolean PREF_HAS_GYROSCOPE_DEFAULT = false;

    private DeviceSettingsConstants() {
    }
}
