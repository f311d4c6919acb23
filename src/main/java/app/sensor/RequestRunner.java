package app.sensor;

import functions.SuspendFunction2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

/**
 * All methods are Kotlin suspend functions; results arrive through the continuation.
 */
public interface RequestRunner {
    Object close(Continuation<? super Unit> continuation);
    <R> Object execute(SuspendFunction2 suspendFunction2, Continuation<? super R> continuation);
    <R> Object executeChecked(SuspendFunction2 suspendFunction2, Continuation<? super R> continuation);
}
