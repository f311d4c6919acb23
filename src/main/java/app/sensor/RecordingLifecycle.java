package app.sensor;

import kotlin.coroutines.Continuation;

public interface RecordingLifecycle {

    /**
     * Each operation is a suspend call that completes with kotlin.Unit.
     */
    Object start(final Continuation<? super kotlin.Unit> continuation);

    Object stop(final Continuation<? super kotlin.Unit> continuation);

    Object flush(final Continuation<? super kotlin.Unit> continuation);

}
