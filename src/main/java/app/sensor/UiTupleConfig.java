/*
 * Stateless tuple config: every instance equals every other, all hash to Long.hashCode(10L), which
 * is 10, and toString prints a fixed 10-second poll interval.
 */
package app.sensor;

public final class UiTupleConfig extends TupleConfig {
    @Override
    public final boolean equals(Object obj) {
        return this == obj || obj instanceof UiTupleConfig;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(10L);
    }

    @Override
    public final String toString() {
        return "UiTupleConfiguration(pollIntervalSeconds=10)";
    }
}
