/*
 * Builds the sensor engine configuration from the service endpoint and the internal SDK
 * configuration. Playback is set to NONE and each configuration gets a fresh OneCmtMode.
 */
package com.talvario.sdk.internal.onecmt;

import com.talvario.sdk.InternalConfiguration;
import com.talvario.sdk.internal.config.InternalConfigurationExtensionsKt;
import com.talvario.sdk.types.ServiceConfiguration;
import com.dratetec.mobilesdk.sensorengineinterface.internal.SensorEnginePlaybackMode;

import app.events.OneCmtMode;
import app.events.SensorEngineConfiguration;

public final class SensorEngineConfigFactoryImpl implements SensorEngineConfigFactory {
    private final ServiceConfiguration serviceConfiguration;
    private final InternalConfiguration internalConfig;

    public SensorEngineConfigFactoryImpl(ServiceConfiguration serviceConfiguration,
            InternalConfiguration internalConfig) {
        this.serviceConfiguration = serviceConfiguration;
        this.internalConfig = internalConfig;
    }

    @Override
    public SensorEngineConfiguration create() {
        // Each call builds a new configuration object, so the endpoint and upload settings are
        // read when create runs, not when this factory is constructed.
        return new SensorEngineConfiguration(
            serviceConfiguration.getEndpoint(),
            SensorEnginePlaybackMode.NONE,
            new OneCmtMode(),
            InternalConfigurationExtensionsKt.toSensorEngineUploadConfiguration(internalConfig)
        );
    }
}
