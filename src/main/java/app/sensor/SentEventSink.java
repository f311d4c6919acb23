/*
 * send takes events without suspending; flush is the only suspending call.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.SentToSensorFlow;
import kotlin.coroutines.Continuation;

public interface SentEventSink {
    Object flush(Continuation<? super kotlin.Unit> continuation);

    void send(SentToSensorFlow event);
}
