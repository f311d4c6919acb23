/*
 * Immutable wrapper around one non-null event string; its equality, hash and text form are all
 * taken from that string alone.
 */
package app.events;

import kotlin.jvm.internal.Intrinsics;

public final class SensorEngineCrashPrediction {
    public final String event;


    public SensorEngineCrashPrediction(String event) {
        Intrinsics.checkNotNullParameter(event, "event");
        this.event = event;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SensorEngineCrashPrediction)) return false;
        SensorEngineCrashPrediction o = (SensorEngineCrashPrediction) other;
        return Intrinsics.areEqual(event, o.event);
    }

    @Override
    public final int hashCode() {
        // Returns the event string's hash unchanged, so event "a" gives 97.
        return event.hashCode();
    }

    @Override
    public final String toString() {
        return "SensorEngineCrashPrediction(event=" + event + ')';
    }
}
