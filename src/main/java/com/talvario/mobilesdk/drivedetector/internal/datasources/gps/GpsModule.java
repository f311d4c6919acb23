/*
 * Declares, through abstract method signatures, which implementation stands behind each interface
 * it names; only the GpsRequester mapping carries the DetectingStageScoped annotation.
 */
package com.talvario.mobilesdk.drivedetector.internal.datasources.gps;

import com.talvario.mobilesdk.drivedetector.internal.bootstrapper.stages.detecting.DetectingStageScoped;

public abstract class GpsModule {
    public abstract FusedLocationClientProvider bindFusedLocationProvider(FusedLocationClientProviderImpl impl);

    @DetectingStageScoped
    public abstract GpsRequester bindGpsBurst(GpsRequesterImpl impl);

    public abstract LocationManagerWrapper bindLocationManagerWrapper(LocationManagerWrapperImpl impl);
}
