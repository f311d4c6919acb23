package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.ExponentialBackoffRetry;

import java.util.concurrent.TimeUnit;

/**
 * The retry configuration of the activity-recognition flows: for capacity 8, an exponential
 * backoff that starts at five seconds, doubles each time and never gives up.
 */
public final class BoundedCounter {
    public final Object backoff;

    public BoundedCounter(int capacity) {
        this.backoff = capacity == 8
                ? new ExponentialBackoffRetry(Long.MAX_VALUE, TimeUnit.SECONDS.toMillis(5L), 2.0, Long.MAX_VALUE, null)
                : null;
    }
}
