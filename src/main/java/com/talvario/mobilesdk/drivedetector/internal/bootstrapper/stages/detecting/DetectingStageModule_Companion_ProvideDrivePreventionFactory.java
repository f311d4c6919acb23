/*
 * Dagger factory for the SuspendedMode binding. Each get reads the CmtDriveDetectorConfiguration
 * from its provider, then delegates to DetectingStageModule.Companion.provideDrivePrevention. The
 * result is checked for null before it is returned.
 */
package com.talvario.mobilesdk.drivedetector.internal.bootstrapper.stages.detecting;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.mobilesdk.drivedetector.tminternal.CmtDriveDetectorConfiguration;
import com.talvario.mobilesdk.drivedetector.tminternal.SuspendedMode;

import dagger.internal.Preconditions;

public final class DetectingStageModule_Companion_ProvideDrivePreventionFactory implements Factory {
    private final Provider configurationProvider;

    @Override
    public SuspendedMode get() {
        // Nothing is cached: the configuration is fetched and the mode recomputed on every call.
        return provideDrivePrevention((CmtDriveDetectorConfiguration) this.configurationProvider.get());
    }

    public DetectingStageModule_Companion_ProvideDrivePreventionFactory(Provider provider) {
        this.configurationProvider = provider;
    }

    public static DetectingStageModule_Companion_ProvideDrivePreventionFactory create(Provider provider) {
        return new DetectingStageModule_Companion_ProvideDrivePreventionFactory(provider);
    }

    public static SuspendedMode provideDrivePrevention(CmtDriveDetectorConfiguration cmtDriveDetectorConfiguration) {
        SuspendedMode mode = DetectingStageModule.Companion.provideDrivePrevention(cmtDriveDetectorConfiguration);
        // Throws NullPointerException if the module method returned null, so a null SuspendedMode
        // never reaches an injection site.
        Preconditions.checkNotNullFromProvides(mode);
        return mode;
    }
}
