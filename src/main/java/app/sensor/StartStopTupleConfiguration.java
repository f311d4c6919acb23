/*
 * Stateless collector configuration with a fixed 30000 start-tick writing interval. All instances
 * are equal and share the hash Long.hashCode(30000), which is 30000.
 */
package app.sensor;

public final class StartStopTupleConfiguration extends CollectorConfiguration {
    public StartStopTupleConfiguration() {
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof StartStopTupleConfiguration);
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(30000L);
    }

    @Override
    public final String toString() {
        return "StartStopTupleConfiguration(startTickWritingInterval=30000)";
    }
}
