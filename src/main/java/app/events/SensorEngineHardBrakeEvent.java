/*
 * Immutable hard-brake record made of a zoned timestamp, a severity and an identifier that may be
 * null.
 */
package app.events;

import java.time.ZonedDateTime;

import kotlin.jvm.internal.Intrinsics;

public final class SensorEngineHardBrakeEvent {
    public final ZonedDateTime time;
    public final double severity;
    public final String identifier;


    public SensorEngineHardBrakeEvent(ZonedDateTime time, double severity, String identifier) {
        this.time = time;
        this.severity = severity;
        this.identifier = identifier;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SensorEngineHardBrakeEvent)) return false;
        SensorEngineHardBrakeEvent o = (SensorEngineHardBrakeEvent) other;
        // Double.compare makes NaN equal to NaN and 0.0 unequal to -0.0, which matches the
        // behaviour of Double.hashCode.
        return Intrinsics.areEqual(time, o.time) && Double.compare(severity, o.severity) == 0 && Intrinsics.areEqual(identifier, o.identifier);
    }

    @Override
    public final int hashCode() {
        // Precondition: time must be non-null for hashing, because it is dereferenced directly; a
        // null identifier adds 0.
        int out = time.hashCode();
        out = 31 * out + Double.hashCode(severity);
        return 31 * out + (identifier == null ? 0 : identifier.hashCode());
    }

    @Override
    public final String toString() {
        return "SensorEngineHardBrakeEvent(time=" + time + ", severity=" + severity + ", identifier=" + identifier + ')';
    }
}
