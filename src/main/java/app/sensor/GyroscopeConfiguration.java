/*
 * Value type for a gyroscope sampling rate in hertz, with equality, hash code and string form all
 * taken from that single rate.
 */
package app.sensor;

public final class GyroscopeConfiguration extends SamplingConfiguration {
    public final double hertz;

    public GyroscopeConfiguration(double hertz) {
        this.hertz = hertz;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GyroscopeConfiguration)) {
            return false;
        }
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which agrees
        // with Double.hashCode, so equal objects always hash alike.
        return Double.compare(this.hertz, ((GyroscopeConfiguration) other).hertz) == 0;
    }

    @Override
    public final double getHertz() {
        return this.hertz;
    }

    @Override
    public final int hashCode() {
        return Double.hashCode(this.hertz);
    }

    @Override
    public final String toString() {
        return new StringBuilder("GyroscopeConfiguration(hertz=").append(this.hertz).append(')').toString();
    }
}
