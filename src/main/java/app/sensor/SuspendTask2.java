package app.sensor;

import app.core.UnitValue;

import kotlin.coroutines.Continuation;

public interface SuspendTask2 {
    Object run(Continuation<? super UnitValue> continuation);
}
