/*
 * Dagger factory for FgsControllerImpl, which combines the GPS requester with the
 * foreground-service manager, each taken from its own provider.
 */
package com.talvario.mobilesdk.drivedetector.internal.fgs;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.mobilesdk.drivedetector.internal.datasources.gps.GpsRequester;
import com.talvario.mobilesdk.fgs.tminternal.CmtFgsManager;

public final class FgsControllerImpl_Factory implements Factory<FgsControllerImpl> {
    private final Provider<CmtFgsManager> cmtFgsManagerProvider;
    private final Provider<GpsRequester> gpsRequesterProvider;

    /**
     * Arguments come as GPS requester then manager, the same order newInstance and the
     * FgsControllerImpl constructor take.
     */
    public FgsControllerImpl_Factory(Provider<GpsRequester> provider, Provider<CmtFgsManager> provider2) {
        this.gpsRequesterProvider = provider;
        this.cmtFgsManagerProvider = provider2;
    }

    @Override
    public FgsControllerImpl get() {
        // Every call creates a new controller and asks both providers again.
        return newInstance(this.gpsRequesterProvider.get(), this.cmtFgsManagerProvider.get());
    }

    public static FgsControllerImpl_Factory create(Provider<GpsRequester> provider, Provider<CmtFgsManager> provider2) {
        return new FgsControllerImpl_Factory(provider, provider2);
    }

    public static FgsControllerImpl newInstance(GpsRequester gpsRequester, CmtFgsManager cmtFgsManager) {
        return new FgsControllerImpl(gpsRequester, cmtFgsManager);
    }
}
