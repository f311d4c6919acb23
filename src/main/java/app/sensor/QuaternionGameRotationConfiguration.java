/*
 * Value type holding one sampling rate in hertz. Equality, hashing and the text form come from
 * that rate alone.
 */
package app.sensor;

import app.compose.support.CommonUtils;

public final class QuaternionGameRotationConfiguration extends SamplingConfiguration {
    public final double hertz;

    public QuaternionGameRotationConfiguration(double hertz) {
        this.hertz = hertz;
    }

    @Override 
    public double getHertz() { 
        return this.hertz; 
    }

    @Override 
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof QuaternionGameRotationConfiguration)) return false;
        QuaternionGameRotationConfiguration other = (QuaternionGameRotationConfiguration) obj;
        // Double.compare makes NaN equal to NaN and 0.0 unequal to -0.0, which is consistent with
        // Double.hashCode below.
        return Double.compare(this.hertz, other.hertz) == 0;
    }

    @Override 
    public int hashCode() { 
        return Double.hashCode(this.hertz); 
    }

    @Override 
    public String toString() {
        // Built by CommonUtils from the prefix, the hertz value and ')'.
        return CommonUtils.appendDoubleChar(new StringBuilder("QuaternionGameRotationConfiguration(hertz="), this.hertz, ')');
    }
}
