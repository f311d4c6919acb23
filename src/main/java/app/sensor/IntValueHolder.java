package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.ExponentialBackoffRetry;

import java.util.concurrent.TimeUnit;

/**
 * The retry configuration of the wakeup planters: for kind 8, an exponential backoff that starts
 * at five seconds, doubles each time and never gives up.
 */
public final class IntValueHolder {
    public final Object value;

    public IntValueHolder(final int value) {
        this.value = value == 8
                ? new ExponentialBackoffRetry(Long.MAX_VALUE, TimeUnit.SECONDS.toMillis(5L), 2.0, Long.MAX_VALUE, null)
                : null;
    }
}
