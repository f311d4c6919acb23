package com.talvario.mobilesdk.drivedetector.internal.bootstrapper.stages.detecting;

import kotlin.Unit;

import com.talvario.mobilesdk.drivedetector.internal.event.EventSink;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * eventSink suspends before returning the sink, so it cannot be read synchronously.
 */
public interface DetectingStage {
    Object eventSink(Continuation<? super EventSink> continuation);

    Flow getRestartRequests();

    Flow getState();

    Object run(Continuation<? super Unit> continuation);
}
