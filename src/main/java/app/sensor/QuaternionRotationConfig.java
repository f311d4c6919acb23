/*
 * Sampling configuration that holds one rate in hertz and is compared, hashed and printed by that
 * value alone.
 */
package app.sensor;

import app.compose.support.CommonUtils;

public final class QuaternionRotationConfig extends SamplingConfiguration {
    public final double hertz;

    public QuaternionRotationConfig(double hertz) {
        this.hertz = hertz;
    }

    @Override
    public double getHertz() {
        return this.hertz;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof QuaternionRotationConfig)) {
            return false;
        }
        QuaternionRotationConfig config = (QuaternionRotationConfig) other;
        // Double.compare treats two NaN rates as equal and treats 0.0 and -0.0 as different, the
        // same way Double.hashCode does, so equal configs always share a hash.
        return Double.compare(hertz, config.hertz) == 0;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(hertz);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("QuaternionRotationConfiguration(hertz=");
        return CommonUtils.appendDoubleChar(builder, hertz, ')');
    }
}
