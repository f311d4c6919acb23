package com.talvario.mobilesdk.drivedetector.internal.bootstrapper.stages.detecting;

import F4.c_2;

import T4.a_2;

import com.talvario.mobilesdk.drivedetector.internal.sdkconfiguration.ConfigurationSnapshot;
import com.talvario.mobilesdk.drivedetector.internal.util.LocationThresholds;

import app.work.state.f_2;

/**
 * Each get reads the current snapshot from the provider and derives the thresholds again, so
 * nothing is cached here.
 */
public final class DetectingStageModule_Companion_ProvideLocationThresholdsFactory implements c_2 {
    private final a_2 configProvider;

    @Override
    public LocationThresholds get() {
        return provideLocationThresholds((ConfigurationSnapshot) this.configProvider.get());
    }

    public DetectingStageModule_Companion_ProvideLocationThresholdsFactory(a_2 provider) {
        this.configProvider = provider;
    }

    public static DetectingStageModule_Companion_ProvideLocationThresholdsFactory create(a_2 provider) {
        return new DetectingStageModule_Companion_ProvideLocationThresholdsFactory(provider);
    }

    /**
     * Static, so callers can compute thresholds without holding a factory instance.
     */
    public static LocationThresholds provideLocationThresholds(ConfigurationSnapshot configurationSnapshot) {
        LocationThresholds thresholds = DetectingStageModule.Companion.provideLocationThresholds(configurationSnapshot);
        f_2.y(thresholds);
        return thresholds;
    }
}
