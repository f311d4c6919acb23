/*
 * Returns the smaller of two nullable doubles and ignores a null, so (null, 2.0) gives 2.0.
 */
package com.talvario.mobilesdk.util.internal;

public final class NullableDoubleMath {
    public static final Double minNullable(Double d, Double d2) {
        return (d == null || d2 == null) ? d != null ? d : d2 : Double.valueOf(Math.min(d.doubleValue(), d2.doubleValue()));
    }
}
