package com.talvario.mobilesdk.drivedetector.internal.fgs;

import F4.c_2;

import T4.a_2;

import com.talvario.mobilesdk.drivedetector.tminternal.CmtDriveDetectorConfiguration;
import com.talvario.mobilesdk.fgs.tminternal.CmtFgsManager;

import app.work.state.f_2;

/**
 * Builds the CmtFgsManager from the drive detector configuration.
 */
public final class DdFgsModule_Companion_ProvideFgsManagerFactory implements c_2<CmtFgsManager> {
    private final a_2<CmtDriveDetectorConfiguration> configurationProvider;

    public DdFgsModule_Companion_ProvideFgsManagerFactory(a_2<CmtDriveDetectorConfiguration> provider) {
        this.configurationProvider = provider;
    }

    @Override
    public CmtFgsManager get() {
        // The configuration is fetched again on every get() call.
        return provideFgsManager(this.configurationProvider.get());
    }

    public static DdFgsModule_Companion_ProvideFgsManagerFactory create(a_2<CmtDriveDetectorConfiguration> provider) {
        return new DdFgsModule_Companion_ProvideFgsManagerFactory(provider);
    }

    public static CmtFgsManager provideFgsManager(CmtDriveDetectorConfiguration cmtDriveDetectorConfiguration) {
        // The actual construction lives in DdFgsModule.Companion. This method only forwards to it.
        CmtFgsManager provideFgsManager = DdFgsModule.Companion.provideFgsManager(cmtDriveDetectorConfiguration);
        f_2.y(provideFgsManager);
        return provideFgsManager;
    }
}
