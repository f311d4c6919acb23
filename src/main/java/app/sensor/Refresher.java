/*
 * Performs one asynchronous refresh as a suspend call.
 */
package app.sensor;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

/**
 * Asynchronously refreshes
 */
public interface Refresher {
    public Object refresh(Continuation<? super Unit> continuation);
}
