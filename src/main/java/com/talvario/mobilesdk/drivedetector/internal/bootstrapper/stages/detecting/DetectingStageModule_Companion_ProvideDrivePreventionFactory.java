package com.talvario.mobilesdk.drivedetector.internal.bootstrapper.stages.detecting;

import F4.c_2;

import T4.a_2;

import com.talvario.mobilesdk.drivedetector.tminternal.CmtDriveDetectorConfiguration;
import com.talvario.mobilesdk.drivedetector.tminternal.SuspendedMode;

import app.work.state.f_2;

/**
 * Derives the SuspendedMode from the full CmtDriveDetectorConfiguration. The location thresholds
 * factory uses a ConfigurationSnapshot instead.
 */
public final class DetectingStageModule_Companion_ProvideDrivePreventionFactory implements c_2 {
    private final a_2 configurationProvider;

    @Override
    public SuspendedMode get() {
        return provideDrivePrevention((CmtDriveDetectorConfiguration) this.configurationProvider.get());
    }

    public DetectingStageModule_Companion_ProvideDrivePreventionFactory(a_2 provider) {
        this.configurationProvider = provider;
    }

    public static DetectingStageModule_Companion_ProvideDrivePreventionFactory create(a_2 provider) {
        return new DetectingStageModule_Companion_ProvideDrivePreventionFactory(provider);
    }

    /**
     * Static, so callers can obtain the mode without holding a factory instance.
     */
    public static SuspendedMode provideDrivePrevention(CmtDriveDetectorConfiguration cmtDriveDetectorConfiguration) {
        SuspendedMode mode = DetectingStageModule.Companion.provideDrivePrevention(cmtDriveDetectorConfiguration);
        f_2.y(mode);
        return mode;
    }
}
