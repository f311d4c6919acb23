/*
 * Declares plant() and remove() as Kotlin suspend functions, seen from Java as taking a
 * Continuation and returning Object.
 */
package com.talvario.mobilesdk.fgs.internal.instanttriggers.instantgeofence;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface InstantGeofencePlanter {
    Object plant(Continuation<? super Unit> continuation);

    Object remove(Continuation<? super Unit> continuation);
}
