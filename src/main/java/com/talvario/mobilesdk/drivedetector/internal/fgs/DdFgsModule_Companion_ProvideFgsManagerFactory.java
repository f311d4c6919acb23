/*
 * Dagger factory that obtains the foreground-service manager from the drive detector configuration
 * through the module's companion method.
 */
package com.talvario.mobilesdk.drivedetector.internal.fgs;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.mobilesdk.drivedetector.tminternal.CmtDriveDetectorConfiguration;
import com.talvario.mobilesdk.fgs.tminternal.CmtFgsManager;

import dagger.internal.Preconditions;

public final class DdFgsModule_Companion_ProvideFgsManagerFactory implements Factory<CmtFgsManager> {
    private final Provider<CmtDriveDetectorConfiguration> configurationProvider;

    public DdFgsModule_Companion_ProvideFgsManagerFactory(Provider<CmtDriveDetectorConfiguration> provider) {
        this.configurationProvider = provider;
    }

    @Override
    public CmtFgsManager get() {
        // Fetches the configuration from its provider on each call and builds the manager from it.
        return provideFgsManager(this.configurationProvider.get());
    }

    /**
     * Only wraps the provider; no configuration is read until get.
     */
    public static DdFgsModule_Companion_ProvideFgsManagerFactory create(Provider<CmtDriveDetectorConfiguration> provider) {
        return new DdFgsModule_Companion_ProvideFgsManagerFactory(provider);
    }

    public static CmtFgsManager provideFgsManager(CmtDriveDetectorConfiguration cmtDriveDetectorConfiguration) {
        CmtFgsManager provideFgsManager = DdFgsModule.Companion.provideFgsManager(cmtDriveDetectorConfiguration);
        // Throws if the module method returns null, so a configuration that yields no manager
        // fails when it is injected rather than later.
        Preconditions.checkNotNullFromProvides(provideFgsManager);
        return provideFgsManager;
    }
}
