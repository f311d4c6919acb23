/*
 * Configuration with no fields: any two instances are equal and share one hash, and toString
 * reports a fixed heartbeat of 60000 ms.
 */
package app.sensor;

public final class WifiInfoTupleConfig extends CollectorConfiguration {
    @Override
    public final boolean equals(Object other) {
        return this == other ? true : other instanceof WifiInfoTupleConfig;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(60000L);
    }

    @Override
    public final String toString() {
        return "WifiInfoTupleConfiguration(heartbeatDurationMillis=60000)";
    }
}
