/*
 * The engine's single mode: every instance equals every other, with a constant hash and fixed
 * string.
 */
package app.events;

public final class OneCmtMode
extends SensorEngineMode {

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof OneCmtMode;
    }

    @Override
    public final int hashCode() {
        // Constant, so equal instances always share a hash, as equals requires.
        return Boolean.hashCode(false);
    }

    @Override
    public final String toString() {
        return "Standard(isAaos=false)";
    }
}
