package com.talvario.mobilesdk.drivedetector.internal.event;

import U4.r_2;

import kotlin.coroutines.Continuation;

public interface EventQueue {
    /**
     * This is a suspend function in Kotlin form. The Object return carries either the result or
     * the coroutine suspension marker.
     */
    Object run(Continuation<? super r_2> continuation);
}
