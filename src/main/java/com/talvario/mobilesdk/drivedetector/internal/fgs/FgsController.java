package com.talvario.mobilesdk.drivedetector.internal.fgs;

import U4.r_2;

import kotlin.coroutines.Continuation;

public interface FgsController {
    /**
     * This is a suspend function in Kotlin form that runs the controller.
     */
    Object run(Continuation<? super r_2> continuation);
}
