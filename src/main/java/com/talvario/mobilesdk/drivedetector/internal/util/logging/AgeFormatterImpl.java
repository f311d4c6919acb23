/*
 * Turns timestamps into short, readable ages for logs, measured against the injected TimeProvider.
 * Each public method returns "null" for missing input, works out an age in milliseconds from the
 * matching clock, and passes it to prettyAge for formatting.
 */
package com.talvario.mobilesdk.drivedetector.internal.util.logging;

import com.talvario.mobilesdk.drivedetector.internal.util.DdTime;
import com.talvario.mobilesdk.drivedetector.internal.util.TimeProviderExtKt;
import com.talvario.mobilesdk.drivedetector.util.tminternal.timeprovider.TimeProvider;

import java.util.concurrent.TimeUnit;

public final class AgeFormatterImpl implements AgeFormatter {
    private final TimeProvider timeProvider;

    public AgeFormatterImpl(TimeProvider timeProvider) {
        this.timeProvider = timeProvider;
    }

    private final String prettyAge(long ageMillis) {
        // Splits the age into whole hours plus the leftover minutes and seconds, so 3,725,000 ms
        // gives 1h2m5s.
        long wholeHours = TimeUnit.MILLISECONDS.toHours(ageMillis);
        int minutesPart = (int) (TimeUnit.MILLISECONDS.toMinutes(ageMillis) % 60);
        int secondsPart = (int) (TimeUnit.MILLISECONDS.toSeconds(ageMillis) % 60);
        // Keeps only the sub-second millis, scaled up to nanos and divided back later, so 450 ms
        // prints as 450ms.
        int nanosPart = (int) (ageMillis % 1000 * 1000000);
        if (wholeHours > 0) {
            StringBuilder sb = new StringBuilder();
            sb.append(wholeHours);
            sb.append('h');
            sb.append(minutesPart);
            sb.append('m');
            sb.append(secondsPart);
            sb.append('s');
            return sb.toString();
        } else if (minutesPart > 0) {
            return minutesPart + "m" + secondsPart + "s";
        } else {
            // The millisecond part is shown only under one second, so 5,450 ms prints as 5s.
            return secondsPart > 0 ? secondsPart + "s" : (nanosPart / 1000000) + "ms";
        }
    }

    @Override // com.talvario.mobilesdk.drivedetector.internal.util.logging.AgeFormatter
    public String prettyAgeFromDdTime(DdTime ddTime) {
        if (ddTime == null) {
            return "null";
        }
        DdTime now = TimeProviderExtKt.now(this.timeProvider);
        int bootCount = now.getBootCount() - ddTime.getBootCount();
        // Elapsed realtime restarts at each boot, so stamps from different boots show only the
        // boot-count difference, such as 2b.
        if (bootCount != 0) {
            return bootCount + "b";
        }
        // Within the same boot, the gap in nanos becomes millis by dividing by 1,000,000.
        return prettyAge((now.getElapsedRealtimeNanos() - ddTime.getElapsedRealtimeNanos()) / 1000000);
    }

    @Override // com.talvario.mobilesdk.drivedetector.internal.util.logging.AgeFormatter
    public String prettyAgeFromMillis(Long millis) {
        if (millis == null) {
            return "null";
        }
        return prettyAge(this.timeProvider.systemMillis() - millis.longValue());
    }

    @Override // com.talvario.mobilesdk.drivedetector.internal.util.logging.AgeFormatter
    public String prettyAgeFromNanos(Long nanos) {
        if (nanos == null) {
            return "null";
        }
        return prettyAge((this.timeProvider.elapsedRealtimeNanos() - nanos.longValue()) / 1000000);
    }
}
