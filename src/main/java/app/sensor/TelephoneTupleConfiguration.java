/*
 * A fieldless collector configuration. All instances are equal and hash alike, and the 10 in
 * hashCode and toString is a fixed value, not a field.
 */
package app.sensor;

public final class TelephoneTupleConfiguration extends CollectorConfiguration {

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        return obj instanceof TelephoneTupleConfiguration;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(10L);
    }

    @Override
    public String toString() {
        return "TelephoneTupleConfiguration(pollIntervalSeconds=10)";
    }
}
