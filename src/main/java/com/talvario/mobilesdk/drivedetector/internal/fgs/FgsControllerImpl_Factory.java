package com.talvario.mobilesdk.drivedetector.internal.fgs;

import F4.c_2;

import T4.a_2;

import com.talvario.mobilesdk.drivedetector.internal.datasources.gps.GpsRequester;
import com.talvario.mobilesdk.fgs.tminternal.CmtFgsManager;

/**
 * Builds FgsControllerImpl from the GPS requester and the foreground service manager.
 */
public final class FgsControllerImpl_Factory implements c_2<FgsControllerImpl> {
    private final a_2<CmtFgsManager> cmtFgsManagerProvider;
    private final a_2<GpsRequester> gpsRequesterProvider;

    /**
     * The order is GPS requester first, then the manager. newInstance and the Impl constructor use
     * the same order.
     */
    public FgsControllerImpl_Factory(a_2<GpsRequester> provider, a_2<CmtFgsManager> provider2) {
        this.gpsRequesterProvider = provider;
        this.cmtFgsManagerProvider = provider2;
    }

    @Override
    public FgsControllerImpl get() {
        return newInstance(this.gpsRequesterProvider.get(), this.cmtFgsManagerProvider.get());
    }

    public static FgsControllerImpl_Factory create(a_2<GpsRequester> provider, a_2<CmtFgsManager> provider2) {
        return new FgsControllerImpl_Factory(provider, provider2);
    }

    public static FgsControllerImpl newInstance(GpsRequester gpsRequester, CmtFgsManager cmtFgsManager) {
        return new FgsControllerImpl(gpsRequester, cmtFgsManager);
    }
}
