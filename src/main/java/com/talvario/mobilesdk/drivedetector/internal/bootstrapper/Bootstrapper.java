package com.talvario.mobilesdk.drivedetector.internal.bootstrapper;

import kotlin.Unit;

import com.talvario.mobilesdk.drivedetector.internal.event.Event;
import com.talvario.mobilesdk.drivedetector.tminternal.CmtDriveDetectorConfiguration;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.StateFlow;

/**
 * stage and state are observable StateFlows. initialize, run and deinitialize are suspend calls,
 * while handleEvent returns without suspending.
 */
public interface Bootstrapper {
  StateFlow getStage();

  StateFlow getState();

  Object initialize(CmtDriveDetectorConfiguration cmtDriveDetectorConfiguration, Continuation<? super Unit> continuation);

  Object run(Continuation<? super Unit> continuation);

  void handleEvent(Event event);

  Object deinitialize(Continuation<? super Unit> continuation);
}
