package app.sensor;

import java.io.Writer;

/**
 * Sends non-finite numbers to G() instead of the base number writers.
 */
public final class StrictJsonWriter extends o4.b {
    public StrictJsonWriter(Writer out) {
        super(out);
    }

    @Override
    public o4.b n0(Number value) {
        // A boxed NaN equals itself through equals, so a boxed NaN is caught here. Both widths are
        // checked because a Float never equals a Double.
        if (InternalApiModule.equalsNullable(value, Float.valueOf(Float.NaN)) || InternalApiModule.equalsNullable(value, Double.valueOf(Double.NaN))) {
            G();
        } else if (InternalApiModule.equalsNullable(value, Float.valueOf(Float.POSITIVE_INFINITY)) || InternalApiModule.equalsNullable(value, Float.valueOf(Float.NEGATIVE_INFINITY)) || InternalApiModule.equalsNullable(value, Double.valueOf(Double.POSITIVE_INFINITY)) || InternalApiModule.equalsNullable(value, Double.valueOf(Double.NEGATIVE_INFINITY))) {
            // infinite values are written with the flag cleared, then it is restored
            boolean z = this.k;
            this.k = false;
            G();
            this.k = z;
        } else {
            return super.n0(value);
        }
        return this;
    }

    /**
     * Same handling for primitive doubles. These need isNaN, because NaN == NaN is false.
     */
    @Override
    public void q0(double value) {
        if (Double.isNaN(value)) {
            G();
        } else if (value == Double.POSITIVE_INFINITY || value == Double.NEGATIVE_INFINITY) {
            boolean z = this.k;
            this.k = false;
            G();
            this.k = z;
        } else {
            super.q0(value);
        }
    }
}
