package app.sensor;

import app.core.UnitValue;

import kotlin.coroutines.Continuation;

public interface SuspendAction6 {
    Object run(Continuation<? super UnitValue> continuation);
}
