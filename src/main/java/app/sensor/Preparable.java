package app.sensor;

import app.lang.Unit;

public interface Preparable {
    /**
     * Suspending prepare step. From Java the result is Unit or the suspension marker.
     */
    Object prepare(kotlin.coroutines.Continuation<? super Unit> continuation);
}
