/*
 * Declares abstract bindings so that requests for TripManager, TripUpdater and TripRepository are
 * met by their Impl classes, each carrying the DetectingStageScoped scope annotation.
 */
package com.talvario.mobilesdk.drivedetector.internal.trip;

import com.talvario.mobilesdk.drivedetector.internal.bootstrapper.stages.detecting.DetectingStageScoped;
import com.talvario.mobilesdk.drivedetector.internal.trip.repository.TripRepository;
import com.talvario.mobilesdk.drivedetector.internal.trip.repository.TripRepositoryImpl;

public abstract class TripModule {
   @DetectingStageScoped
   public abstract TripManager bindTripManager(TripManagerImpl tripManagerImpl);

   @DetectingStageScoped
   public abstract TripUpdater bindTripUpdater(TripUpdaterImpl tripUpdaterImpl);

   @DetectingStageScoped
   public abstract TripRepository bindTripRepository(TripRepositoryImpl tripRepositoryImpl);
}
