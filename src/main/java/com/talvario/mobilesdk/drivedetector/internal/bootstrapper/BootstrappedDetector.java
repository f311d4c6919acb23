/*
 * Adapts a BootstrapperImpl to both the DriveDetector and Bootstrapper interfaces by delegating
 * every call to it. The stage and state flows are read once in the constructor and cached, so the
 * getters always return the flow objects the bootstrapper exposed at construction. The suspending
 * methods forward their continuation and then map the result. The suspension marker is passed back
 * unchanged so the caller's coroutine stays suspended, and any completed result is replaced with
 * Unit.
 */
package com.talvario.mobilesdk.drivedetector.internal.bootstrapper;

import kotlin.Unit;

import com.talvario.mobilesdk.drivedetector.internal.event.Event;
import com.talvario.mobilesdk.drivedetector.tminternal.CmtDriveDetectorConfiguration;
import com.talvario.mobilesdk.drivedetector.tminternal.DriveDetector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.StateFlow;

public final class BootstrappedDetector implements DriveDetector, Bootstrapper {
    private final StateFlow stage;
    private final StateFlow state;
    private final BootstrapperImpl bootstrapper;

    @Override
    public StateFlow getState() {
        return this.state;
    }

    public BootstrappedDetector(BootstrapperImpl bootstrapperImpl) {
        this.bootstrapper = bootstrapperImpl;
        // The flows are cached rather than read on each call. If the bootstrapper later exposed
        // different flow objects, this adapter would keep returning the originals.
        this.stage = bootstrapperImpl.getStage();
        this.state = bootstrapperImpl.getState();
    }

    @Override
    public Object initialize(CmtDriveDetectorConfiguration cmtDriveDetectorConfiguration, Continuation<? super Unit> continuation) {
        Object initialize = this.bootstrapper.initialize(cmtDriveDetectorConfiguration, continuation);
        return initialize == CoroutineSingletons.COROUTINE_SUSPENDED ? initialize : Unit.INSTANCE;
    }

    @Override
    public Object run(Continuation<? super Unit> continuation) {
        Object run = this.bootstrapper.run(continuation);
        return run == CoroutineSingletons.COROUTINE_SUSPENDED ? run : Unit.INSTANCE;
    }

    @Override
    public Object deinitialize(Continuation<? super Unit> continuation) {
        Object deinitialize = this.bootstrapper.deinitialize(continuation);
        return deinitialize == CoroutineSingletons.COROUTINE_SUSPENDED ? deinitialize : Unit.INSTANCE;
    }

    @Override // com.talvario.mobilesdk.drivedetector.internal.bootstrapper.Bootstrapper
    public StateFlow getStage() {
        return this.stage;
    }

    @Override // com.talvario.mobilesdk.drivedetector.internal.bootstrapper.Bootstrapper
    public void handleEvent(Event event) {
        this.bootstrapper.handleEvent(event);
    }
}
