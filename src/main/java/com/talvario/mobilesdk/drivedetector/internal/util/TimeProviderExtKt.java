/*
 * Builds DdTime stamps from a TimeProvider. now() reads the boot count, elapsed-realtime nanos and
 * wall-clock millis together, while ddTime() takes given clock values and adds only the current
 * boot count.
 */
package com.talvario.mobilesdk.drivedetector.internal.util;

import com.talvario.mobilesdk.drivedetector.util.tminternal.timeprovider.TimeProvider;

public final class TimeProviderExtKt {
    public static final DdTime now(TimeProvider timeProvider) {
        return new DdTime(timeProvider.bootCount(), timeProvider.elapsedRealtimeNanos(), timeProvider.systemMillis());
    }

    public static final DdTime ddTime(TimeProvider timeProvider, long elapsedRealtimeNanos, long systemMillis) {
        return new DdTime(timeProvider.bootCount(), elapsedRealtimeNanos, systemMillis);
    }
}
