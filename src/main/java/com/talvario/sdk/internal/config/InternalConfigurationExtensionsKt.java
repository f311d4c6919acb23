/*
 * Helpers on InternalConfiguration. One checks whether the active drive detector is PHONE_ONLY
 * with the UNIFIED phone-only type. The other copies the maximum tick upload file size into an
 * UploadConfiguration.
 */
package com.talvario.sdk.internal.config;

import com.talvario.sdk.InternalConfiguration;
import com.talvario.sdk.internal.types.PhoneOnlyDriveDetectorType;
import com.talvario.sdk.types.DriveDetectorType;

import app.sensor.SensorHelpers;

import app.events.UploadConfiguration;

public final class InternalConfigurationExtensionsKt {
    /**
     * Same rule as the map-based isUddEnabled, but it reads the configuration's typed getters
     * instead of raw map keys.
     */
    public static final boolean isUddEnabled(InternalConfiguration internalConfiguration) {
        SensorHelpers.checkParameterNotNull(internalConfiguration, "<this>");
        return internalConfiguration.getDriveDetectorType() == DriveDetectorType.PHONE_ONLY
                && internalConfiguration.getPhoneOnlyDriveDetectorType() == PhoneOnlyDriveDetectorType.UNIFIED;
    }

    public static final UploadConfiguration toSensorEngineUploadConfiguration(
            InternalConfiguration internalConfiguration) {
        SensorHelpers.checkParameterNotNull(internalConfiguration, "<this>");
        // The size is narrowed with an int cast, so a value outside the int range does not reach
        // UploadConfiguration unchanged.
        return new UploadConfiguration((int) internalConfiguration.getMaxTickUploadFileSize());
    }
}
