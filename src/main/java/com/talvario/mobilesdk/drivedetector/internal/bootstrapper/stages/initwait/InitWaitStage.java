/*
 * Declares the init-wait stage as three Kotlin suspend functions, each taking a Continuation and
 * returning Object, which may be a suspension marker; initialize and run also take the detector
 * configuration.
 */
package com.talvario.mobilesdk.drivedetector.internal.bootstrapper.stages.initwait;

import kotlin.Unit;

import com.talvario.mobilesdk.drivedetector.tminternal.CmtDriveDetectorConfiguration;

import kotlin.coroutines.Continuation;

public interface InitWaitStage {
    Object deinitialize(Continuation<? super Unit> continuation);

    Object initialize(CmtDriveDetectorConfiguration cmtDriveDetectorConfiguration, Continuation<? super Unit> continuation);

    Object run(CmtDriveDetectorConfiguration cmtDriveDetectorConfiguration, Continuation<? super Unit> continuation);
}
