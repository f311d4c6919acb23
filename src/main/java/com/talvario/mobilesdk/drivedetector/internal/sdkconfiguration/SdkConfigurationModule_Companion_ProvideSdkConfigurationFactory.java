/*
 * Dagger factory that exposes the module companion's provideSdkConfiguration result. get reads one
 * CmtDriveDetectorConfiguration from the provider and passes it to the static method, which calls
 * the companion each time.
 */
package com.talvario.mobilesdk.drivedetector.internal.sdkconfiguration;

import dagger.internal.Factory;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import com.talvario.mobilesdk.drivedetector.tminternal.CmtDriveDetectorConfiguration;
import com.talvario.mobilesdk.drivedetector.tminternal.CmtDriveDetectorSdkConfiguration;

public final class SdkConfigurationModule_Companion_ProvideSdkConfigurationFactory implements Factory {
    private final Provider configurationProvider;

    public SdkConfigurationModule_Companion_ProvideSdkConfigurationFactory(Provider configurationProvider) {
        this.configurationProvider = configurationProvider;
    }

    public static SdkConfigurationModule_Companion_ProvideSdkConfigurationFactory create(Provider configurationProvider) {
        return new SdkConfigurationModule_Companion_ProvideSdkConfigurationFactory(configurationProvider);
    }

    public static CmtDriveDetectorSdkConfiguration provideSdkConfiguration(CmtDriveDetectorConfiguration cmtDriveDetectorConfiguration) {
        CmtDriveDetectorSdkConfiguration provideSdkConfiguration = SdkConfigurationModule.Companion.provideSdkConfiguration(cmtDriveDetectorConfiguration);
        // Throws NullPointerException if the companion returns null, so injected consumers never
        // receive a null configuration.
        Preconditions.checkNotNull(provideSdkConfiguration);
        return provideSdkConfiguration;
    }

    @Override
    public CmtDriveDetectorSdkConfiguration get() {
        // The cast is unchecked because the provider is raw; a wrongly bound provider fails here
        // with ClassCastException.
        return provideSdkConfiguration((CmtDriveDetectorConfiguration) this.configurationProvider.get());
    }
}
