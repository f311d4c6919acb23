/*
 * Event queue whose run suspends as a Kotlin coroutine.
 */
package com.talvario.mobilesdk.drivedetector.internal.event;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface EventQueue {
    Object run(Continuation<? super Unit> continuation);
}
