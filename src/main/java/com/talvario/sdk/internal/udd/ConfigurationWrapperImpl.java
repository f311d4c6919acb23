/*
 * Adapts one SdkConfiguration to both the drive detector and the foreground service configuration
 * interfaces, so a single instance can be handed to either side.
 */
package com.talvario.sdk.internal.udd;

import com.talvario.mobilesdk.drivedetector.tminternal.CmtDriveDetectorSdkConfiguration;
import com.talvario.mobilesdk.fgs.tminternal.CmtFgsSdkConfiguration;
import com.talvario.sdk.internal.config.SdkConfiguration;

import kotlinx.coroutines.flow.Flow;

import app.sensor.SensorHelpers;

// Exposes the SDK's effective configuration to both the drive detector and the foreground service
public final class ConfigurationWrapperImpl implements CmtDriveDetectorSdkConfiguration, CmtFgsSdkConfiguration {

    private final SdkConfiguration config;

    public ConfigurationWrapperImpl(SdkConfiguration sdkConfiguration) {
        SensorHelpers.checkParameterNotNull(sdkConfiguration, "sdkConfiguration");
        config = sdkConfiguration;
    }

    @Override
    public final Flow getEffectiveConfig() {
        // Nothing is cached, so each call returns whatever flow the wrapped configuration returns
        // at that moment.
        return config.getEffectiveConfig();
    }
}
