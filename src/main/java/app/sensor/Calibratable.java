/*
 * Suspending calibrate action, run through a Kotlin continuation that resumes with Unit.
 */
package app.sensor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface Calibratable {
    public abstract Object calibrate(Continuation<? super Unit> continuation);
}
