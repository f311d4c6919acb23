package app.sensor;

import app.core.UnitValue;
import kotlin.coroutines.Continuation;

/**
 * Suspending calibration. The return is Unit or the coroutine-suspended marker.
 */
public interface Calibratable {
    public abstract Object calibrate(Continuation<? super UnitValue> continuation);
}
