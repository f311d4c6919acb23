/*
 * Gson serializer for boxed floating-point values that writes NaN as JSON null and any other value
 * as a JSON number, since JSON has no NaN literal.
 */
package app.sensor;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public final class NonNanNumberSerializer implements JsonSerializer {
    // 0 serializes Float values, any other value serializes Double values
    public final int variant;

    public NonNanNumberSerializer(int variant) {
        this.variant = variant;
    }

    @Override
    public JsonElement serialize(Object number, Type type, JsonSerializationContext context) {
        JsonElement jsonElement = JsonNull.INSTANCE;
        switch (this.variant) {
            case 0: {
                // The cast throws ClassCastException for anything that is not a Float, such as a
                // Double handed to variant 0.
                Float floatValue = (Float) number;
                SensorHelpers.requireNonNull(floatValue);
                // Example: Float.NaN returns JsonNull.INSTANCE, while 1.5f returns a JsonPrimitive
                // holding 1.5.
                return !Float.isNaN(floatValue.floatValue()) ? new JsonPrimitive(floatValue) : jsonElement;
            }
            default: {
                Double doubleValue = (Double) number;
                SensorHelpers.requireNonNull(doubleValue);
                // The Double branch follows the same rule, so Double.NaN becomes null and 2.0
                // stays a number.
                return !Double.isNaN(doubleValue.doubleValue()) ? new JsonPrimitive(doubleValue) : jsonElement;
            }
        }
    }
}
