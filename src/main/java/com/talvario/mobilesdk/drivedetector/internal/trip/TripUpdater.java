package com.talvario.mobilesdk.drivedetector.internal.trip;

import core.UnitValue;

import kotlin.coroutines.Continuation;

public interface TripUpdater {
   /**
    * Can suspend, and reports completion through the continuation.
    */
   Object run(Continuation<? super UnitValue> continuation);
}
