/*
 * Suspending step that handles one SinkMode request and completes with Unit when done.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.SinkMode;


import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface SuspendProcessor {
    Object process(SinkMode processingRequest, Continuation<? super Unit> continuation);
}
