package com.talvario.mobilesdk.drivedetector.internal.bootstrapper.stages.detecting;

import U4.r_2;

import com.talvario.mobilesdk.drivedetector.internal.event.EventSink;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.h_2;

/**
 * eventSink suspends before returning the sink, so it cannot be read synchronously.
 */
public interface DetectingStage {
    Object eventSink(Continuation<? super EventSink> continuation);

    h_2 getRestartRequests();

    h_2 getState();

    Object run(Continuation<? super r_2> continuation);
}
