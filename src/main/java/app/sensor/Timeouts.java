/*
 * Shared time constants of 15 minutes, 15 seconds and 5 seconds, all in milliseconds.
 */
package app.sensor;

import java.util.concurrent.TimeUnit;

public abstract class Timeouts {
    public static final int initialState = 0;
    /**
     * 15 minutes is 900000 ms.
     */
    public static final long longTimeoutMillis = TimeUnit.MINUTES.toMillis((long) 15);
    public static final long mediumTimeoutMillis = TimeUnit.SECONDS.toMillis((long) 15);
    public static final long shortTimeoutMillis = TimeUnit.SECONDS.toMillis((long) 5);
}
