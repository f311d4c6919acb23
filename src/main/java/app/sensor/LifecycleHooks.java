/*
 * Four suspending lifecycle callbacks, each returning Object so it can yield the coroutine
 * suspension marker.
 */
package app.sensor;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

public interface LifecycleHooks {
  Object onStart(Continuation<? super Unit> continuation);

  Object onStop(Continuation<? super Unit> continuation);

  Object onResume(Continuation<? super Unit> continuation);

  Object onPause(Continuation<? super Unit> continuation);
}
