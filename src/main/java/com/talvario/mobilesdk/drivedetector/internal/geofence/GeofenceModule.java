/*
 * Pairs each geofence interface with its implementation class through abstract methods that take
 * the implementation and return the interface. All six bindings carry the DetectingStageScoped
 * annotation, so any binding added here should carry it too to match the others.
 */
package com.talvario.mobilesdk.drivedetector.internal.geofence;

import com.talvario.mobilesdk.drivedetector.internal.bootstrapper.stages.detecting.DetectingStageScoped;
import com.talvario.mobilesdk.drivedetector.internal.geofence.repository.GeofenceRepository;
import com.talvario.mobilesdk.drivedetector.internal.geofence.repository.GeofenceRepositoryImpl;

public abstract class GeofenceModule {
    @DetectingStageScoped
    public abstract GeofenceDebugger bindGeofenceDebugger(GeofenceDebuggerImpl geofenceDebuggerImpl);

    @DetectingStageScoped
    public abstract GeofenceErrorHandler bindGeofenceErrorHandler(GeofenceErrorHandlerImpl geofenceErrorHandlerImpl);

    @DetectingStageScoped
    public abstract GeofenceManager bindGeofenceManager(GeofenceManagerImpl geofenceManagerImpl);

    /**
     * The repository is bound here as well, so GeofenceRepository consumers such as the debugger
     * and manager factories receive GeofenceRepositoryImpl.
     */
    @DetectingStageScoped
    public abstract GeofenceRepository bindGeofenceRepository(GeofenceRepositoryImpl geofenceRepositoryImpl);

    @DetectingStageScoped
    public abstract GeofenceUpdater bindGeofenceUpdater(GeofenceUpdaterImpl geofenceUpdaterImpl);

    @DetectingStageScoped
    public abstract ManualGeofenceBreaks bindManualGeofenceBreaks(ManualGeofenceBreaksImpl manualGeofenceBreaksImpl);
}
