package app.sensor;

import java.io.IOException;

import kotlin.collections.ArraysKt;

import text.AbstractSerializer;

/**
 * Serializer that picks the packer call for each value by key.
 */
public final class NullableStringAdapter extends AbstractSerializer {
    public static final PackerFactory FACTORY;

    public NullableStringAdapter(final F5.c_2 packer) {
        super(packer);
    }

    @Override
    public void writeNumber(final F5.c_2 packer, final String s, final com.google.gson.k_2 value) throws IOException {
        SensorHelpers.checkParameterNotNull(packer, "packer");
        // Keys in the fixed list are written with one accessor, all other keys with the other.
        if (ArraysKt.contains(com.bumptech.glide.c_2.f, s)) {
            packer.m(value.c());
        }
        else {
            packer.n(value.o());
        }
    }

    static {
        FACTORY = new PackerFactory(1);
    }
}
