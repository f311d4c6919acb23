/*
 * Sampling configuration for pressure that carries only a rate in hertz. Equality and hashing
 * depend on that rate alone.
 */
package app.sensor;

import app.compose.support.CommonUtils;

public final class PressureConfiguration extends SamplingConfiguration {
    public final double hertz;

    public PressureConfiguration(double d) {
        this.hertz = d;
    }

    @Override
    public final double getHertz() {
        return this.hertz;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PressureConfiguration)) {
            return false;
        }
        PressureConfiguration pressureConfiguration = (PressureConfiguration) obj;
        // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0, which keeps
        // equals consistent with Double.hashCode.
        return Double.compare(this.hertz, pressureConfiguration.hertz) == 0;
    }

    @Override
    public final int hashCode() {
        return Double.hashCode(this.hertz);
    }

    @Override
    public final String toString() {
        return CommonUtils.endWithDouble(new StringBuilder("PressureConfiguration(hertz="), this.hertz, ')');
    }
}
