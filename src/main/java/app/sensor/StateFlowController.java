package app.sensor;

import kotlin.coroutines.Continuation;

public interface StateFlowController {
    /**
     * Exposes a status getter and a suspending stop.
     */
    kotlinx.coroutines.flow.e0_2 getStatus();

    Object stop(Continuation<? super U4.r_2> continuation);
}
