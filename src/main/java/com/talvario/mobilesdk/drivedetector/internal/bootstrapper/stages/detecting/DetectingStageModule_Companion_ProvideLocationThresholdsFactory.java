/*
 * Dagger factory for the LocationThresholds binding. Each get takes the ConfigurationSnapshot from
 * its provider and delegates to DetectingStageModule.Companion.provideLocationThresholds. A null
 * result is rejected before the thresholds are returned.
 */
package com.talvario.mobilesdk.drivedetector.internal.bootstrapper.stages.detecting;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.mobilesdk.drivedetector.internal.sdkconfiguration.ConfigurationSnapshot;
import com.talvario.mobilesdk.drivedetector.internal.util.LocationThresholds;

import dagger.internal.Preconditions;

public final class DetectingStageModule_Companion_ProvideLocationThresholdsFactory implements Factory {
    private final Provider configProvider;

    @Override
    public LocationThresholds get() {
        // Thresholds are derived anew on every call from whatever snapshot the provider yields;
        // nothing is cached here.
        return provideLocationThresholds((ConfigurationSnapshot) this.configProvider.get());
    }

    public DetectingStageModule_Companion_ProvideLocationThresholdsFactory(Provider provider) {
        this.configProvider = provider;
    }

    public static DetectingStageModule_Companion_ProvideLocationThresholdsFactory create(Provider provider) {
        return new DetectingStageModule_Companion_ProvideLocationThresholdsFactory(provider);
    }

    public static LocationThresholds provideLocationThresholds(ConfigurationSnapshot configurationSnapshot) {
        LocationThresholds thresholds = DetectingStageModule.Companion.provideLocationThresholds(configurationSnapshot);
        // Throws NullPointerException if the module method returned null, so callers never receive
        // a null LocationThresholds.
        Preconditions.checkNotNullFromProvides(thresholds);
        return thresholds;
    }
}
