/*
 * Wraps a Play services activity transition event so it can be used as a timing source, copying
 * the event's elapsed realtime nanoseconds into the timestamp once at construction.
 */
package app.sensor;

import com.google.android.gms.location.ActivityTransitionEvent;

import org.jetbrains.annotations.NotNull;

/**
 * Adapts an [ActivityTransitionEvent] to [TimingSource2]
 * @property src wrapped transition event
 * @property timestamp elapsed time for this record
 */
public final class ActivityTransitionData implements TimingSource2 {
    public final ActivityTransitionEvent transitionEvent;
    public final long timestamp;

    @Override
    public final long getElapsedNanos() {
        return this.timestamp;
    }

    @Override
    public final int getMinDelay() {
        // The min-delay slot carries the activity code, which ActivityTypeMapper.convert reads
        // back.
        return this.transitionEvent.getActivityType();
    }

    @Override
    public final int getMaxDelay() {
        // The max-delay slot carries the transition type (enter or exit), the value convert
        // filters on.
        return this.transitionEvent.getTransitionType();
    }

    public ActivityTransitionData(@NotNull ActivityTransitionEvent src) {
        SensorHelpers.checkParameterNotNull(src, "src");
        this.transitionEvent = src;
        this.timestamp = this.transitionEvent.getElapsedRealTimeNanos();
    }
}
