package app.sensor;

import kotlin.coroutines.Continuation;

import runtime.UnitValue;

/**
 * Asynchronously refreshes
 */
public interface Refresher {
    public Object refresh(Continuation<? super UnitValue> continuation);
}
