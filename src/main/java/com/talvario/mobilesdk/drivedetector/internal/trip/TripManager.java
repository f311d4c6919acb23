package com.talvario.mobilesdk.drivedetector.internal.trip;

import kotlin.Unit;

import com.talvario.mobilesdk.drivedetector.internal.event.LocationEvent;
import com.talvario.mobilesdk.drivedetector.internal.util.DdTime;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Each method that returns Object takes a Continuation, so it can suspend and deliver its result
 * through that continuation.
 */
public interface TripManager {
   Object startTrip(DdTime time, Continuation<? super Unit> continuation);

   Object endTrip(DdTime time, Continuation<? super Unit> continuation);

   Object addLocation(LocationEvent location, Continuation<? super Unit> continuation);

   Object purgeTrips_8Mi8wO0(long start, long end, Continuation<? super Unit> continuation);

   /**
    * Returns a Flow directly, with no continuation.
    */
   Flow recentTrips(long period);
}
