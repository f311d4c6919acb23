/*
 * Value object for a user-acceleration sampling rate; equality and hash depend only on hertz.
 */
package app.sensor;

import app.compose.support.CommonUtils;

public final class UserAccelerationConfiguration extends SamplingConfiguration {
    public final double hertz;

    @Override
    public final double getHertz() {
        return this.hertz;
    }

    public UserAccelerationConfiguration(double hertz) {
        this.hertz = hertz;
    }

    @Override
    public final boolean equals(Object obj) {
        // Double.compare counts NaN as equal to NaN and 0.0 as unequal to -0.0. This matches
        // Double.hashCode, so equal instances always hash alike.
        return this == obj || ((obj instanceof UserAccelerationConfiguration) && Double.compare(this.hertz, ((UserAccelerationConfiguration) obj).hertz) == 0);
    }

    @Override
    public final int hashCode() {
        return Double.hashCode(this.hertz);
    }

    @Override
    public final String toString() {
        return CommonUtils.appendDoubleChar(new StringBuilder("UserAccelerationConfiguration(hertz="), this.hertz, ')');
    }
}
