package com.talvario.mobilesdk.drivedetector.tminternal;

import kotlin.Unit;

import com.talvario.mobilesdk.drivedetector.internal.init.DdInitializer;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.sensor.SensorHelpers;

/**
 * preInitialize$drive_detector_release must run first. Every other method fails while the static
 * initializer field is still null.
 */
public final class CmtDriveDetector {
    private static DdInitializer initializer;
    public static final CmtDriveDetector INSTANCE = new CmtDriveDetector();

    private CmtDriveDetector() {
    }

    public final Object deinitialize(Continuation<? super Unit> continuation) {
        DdInitializer ddInitializer = initializer;
        if (ddInitializer == null) {
            // The helper is expected to throw. The throw null that follows ends the branch either
            // way, raising NullPointerException if the helper returns.
            SensorHelpers.throwUninitializedProperty("initializer");
            throw null;
        }
        // COROUTINE_SUSPENDED is passed back so the caller suspends. Any completed result is
        // replaced with Unit.
        Object objDeinitialize = ddInitializer.deinitialize(continuation);
        if (objDeinitialize == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return objDeinitialize;
        }
        return Unit.INSTANCE;
    }

    public final DebugInfoSource getDebugInfo() {
        DdInitializer ddInitializer = initializer;
        if (ddInitializer != null) {
            return ddInitializer.getDebugInfo();
        }
        SensorHelpers.throwUninitializedProperty("initializer");
        throw null;
    }

    public final DiagnosticEventSource getDiagnosticEventSource() {
        DdInitializer ddInitializer = initializer;
        if (ddInitializer != null) {
            return ddInitializer.getDiagnosticEventSource();
        }
        SensorHelpers.throwUninitializedProperty("initializer");
        throw null;
    }

    public final DriveDetector getDriveDetector() {
        DdInitializer ddInitializer = initializer;
        if (ddInitializer != null) {
            return ddInitializer.getDriveDetector();
        }
        SensorHelpers.throwUninitializedProperty("initializer");
        throw null;
    }

    /**
     * Uses the same pass-through as deinitialize, and the initializer must already be set.
     */
    public final Object initialize(CmtDriveDetectorConfiguration cmtDriveDetectorConfiguration, Continuation<? super Unit> continuation) {
        DdInitializer ddInitializer = initializer;
        if (ddInitializer == null) {
            SensorHelpers.throwUninitializedProperty("initializer");
            throw null;
        }
        Object objInitialize = ddInitializer.initialize(cmtDriveDetectorConfiguration, continuation);
        if (objInitialize == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return objInitialize;
        }
        return Unit.INSTANCE;
    }

    /**
     * Replaces any earlier initializer, and all later calls use the new one.
     */
    public final void preInitialize$drive_detector_release(DdInitializer ddInitializer) {
        SensorHelpers.checkParameterNotNull(ddInitializer, "initializer");
        initializer = ddInitializer;
    }
}
