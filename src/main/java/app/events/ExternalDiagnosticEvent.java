/*
 * Immutable value pairing a millisecond timestamp with a non-null key string and value string;
 * equality and hashing cover all three fields.
 */
package app.events;

import kotlin.jvm.internal.Intrinsics;

public final class ExternalDiagnosticEvent {
    public final long eventMillis;
    public final String key;
    public final String value;


    public ExternalDiagnosticEvent(long eventMillis, String key, String value) {
        // Both strings are rejected when null, so hashCode can dereference them without guards.
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        this.eventMillis = eventMillis;
        this.key = key;
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ExternalDiagnosticEvent)) return false;
        ExternalDiagnosticEvent o = (ExternalDiagnosticEvent) other;
        return eventMillis == o.eventMillis && Intrinsics.areEqual(key, o.key) && Intrinsics.areEqual(value, o.value);
    }

    @Override
    public final int hashCode() {
        int out = Long.hashCode(eventMillis);
        // Expands to 961 times the timestamp hash, plus 31 times the key hash, plus the value
        // hash; for eventMillis 5, key "a" and value "b" that is 4805 + 3007 + 98 = 7910.
        return 31 * (31 * out + key.hashCode()) + value.hashCode();
    }

    @Override
    public final String toString() {
        return "SensorEngineExternalDiagnosticEvent(eventMillis=" + eventMillis + ", key=" + key + ", value=" + value + ')';
    }
}
