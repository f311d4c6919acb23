package app.sensor;

import java.io.IOException;

import kotlin.collections.ArraysKt;

import text.AbstractSerializer;

/**
 * Serializer that picks the packer call for each value by key (the fixed-float packer of the sensor
 * upload groups).
 */
public final class NullableStringAdapter extends AbstractSerializer {
    public static final PackerFactory FACTORY;

    /**
     * The JSON names of the values that the fixed-float encoding rewrites (the encode methods of the
     * FixedFloatEncodable data classes); they are packed as integers.
     */
    static final String[] FIXED_FLOAT_KEYS = {"time_unix_epoch", "reported_time", "accel_x", "accel_y", "accel_z", "gyro_x", "gyro_y", "gyro_z",
            "mag_x", "mag_y", "mag_z", "bias_x", "bias_y", "bias_z", "q_x", "q_y", "q_z", "q_w", "pressure", "course", "speed",
            "battery_level", "horizontal_accuracy", "vertical_accuracy", "geofence_horizontal_accuracy", "geofence_radius"};

    public NullableStringAdapter(final org.msgpack.core.MessagePacker packer) {
        super(packer);
    }

    @Override
    public void writeNumber(final org.msgpack.core.MessagePacker packer, final String s, final com.google.gson.JsonPrimitive value) throws IOException {
        SensorHelpers.checkParameterNotNull(packer, "packer");
        // Keys in the fixed list are written with one accessor, all other keys with the other.
        if (ArraysKt.contains(FIXED_FLOAT_KEYS, s)) {
            packer.packLong(value.getAsLong());
        }
        else {
            packer.packDouble(value.getAsDouble());
        }
    }

    static {
        FACTORY = new PackerFactory(1);
    }

    // Not implemented by this class
    @Override
    public final boolean isDefaultEnabled() {
        throw new AbstractMethodError();
    }

    // Not implemented by this class
    @Override
    public final float measure(Object target) {
        throw new AbstractMethodError();
    }

    // Not implemented by this class
    @Override
    public final void apply(float value, Object target) {
        throw new AbstractMethodError();
    }
}
