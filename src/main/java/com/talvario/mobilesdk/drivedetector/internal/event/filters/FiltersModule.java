/*
 * Dagger binding module that maps each event filter interface to its implementation, one instance
 * per detecting-stage scope.
 */
package com.talvario.mobilesdk.drivedetector.internal.event.filters;

import com.talvario.mobilesdk.drivedetector.internal.bootstrapper.stages.detecting.DetectingStageScoped;

public abstract class FiltersModule {
    @DetectingStageScoped
    public abstract GeofenceBreakResolverFilter bindGeofenceBreakResolverFilter(GeofenceBreakResolverFilterImpl geofenceBreakResolverFilterImpl);

    @DetectingStageScoped
    public abstract OldGeofenceBreakFilter bindOldGeofenceBreakFilter(OldGeofenceBreakFilterImpl oldGeofenceBreakFilterImpl);

    /**
     * Despite the method name, this binds OutOfOrderUatFilter to OutOfOrderUatFilterImpl; Dagger
     * matches bindings by type, not by method name.
     */
    @DetectingStageScoped
    public abstract OutOfOrderUatFilter bindPhantomSuppressorFilter(OutOfOrderUatFilterImpl outOfOrderUatFilterImpl);
}
