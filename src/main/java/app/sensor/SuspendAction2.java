package app.sensor;

import kotlin.coroutines.Continuation;

public interface SuspendAction2 {

    /**
     * Returns the suspension marker while suspended, otherwise kotlin.Unit on completion.
     */
    Object execute(final Continuation<? super kotlin.Unit> continuation);

}
