/*
 * Gson writer that writes NaN and infinite numbers as null instead of passing them to the base
 * writer. NaN follows the current serializeNulls setting; in Gson, nullValue with that setting off
 * drops a pending property name along with the value, so an infinity inside an object leaves the
 * property out.
 */
package app.sensor;

import java.io.IOException;
import java.io.Writer;
import kotlin.jvm.internal.Intrinsics;

/**
 * Sends non-finite numbers to nullValue() instead of the base number writers.
 */
public final class StrictJsonWriter extends com.google.gson.stream.JsonWriter {
    public StrictJsonWriter(Writer out) {
        super(out);
    }

    @Override
    public com.google.gson.stream.JsonWriter value(Number value) throws IOException {
        // areEqual uses equals, so only a boxed Float or Double NaN or infinity matches; other
        // Number types such as BigDecimal go to the base writer.
        if (Intrinsics.areEqual(value, Float.valueOf(Float.NaN)) || Intrinsics.areEqual(value, Double.valueOf(Double.NaN))) {
            nullValue();
        } else if (Intrinsics.areEqual(value, Float.valueOf(Float.POSITIVE_INFINITY)) || Intrinsics.areEqual(value, Float.valueOf(Float.NEGATIVE_INFINITY)) || Intrinsics.areEqual(value, Double.valueOf(Double.POSITIVE_INFINITY)) || Intrinsics.areEqual(value, Double.valueOf(Double.NEGATIVE_INFINITY))) {
            // infinite values are written with the flag cleared, then it is restored
            boolean z = getSerializeNulls();
            setSerializeNulls(false);
            nullValue();
            setSerializeNulls(z);
        } else {
            return super.value(value);
        }
        return this;
    }

    @Override
    public com.google.gson.stream.JsonWriter value(double value) throws IOException {
        if (Double.isNaN(value)) {
            nullValue();
        } else if (value == Double.POSITIVE_INFINITY || value == Double.NEGATIVE_INFINITY) {
            boolean z = getSerializeNulls();
            setSerializeNulls(false);
            nullValue();
            setSerializeNulls(z);
        } else {
            // Unlike the Number overload, this returns this rather than the base call's result.
            super.value(value);
        }
        return this;
    }
}
