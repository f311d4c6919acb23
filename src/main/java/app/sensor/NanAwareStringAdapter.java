package app.sensor;

import java.io.IOException;

import packing.Packer;
import text.AbstractSerializer;

public final class NanAwareStringAdapter extends AbstractSerializer {
    public static final PackerFactory defaultFactory = new PackerFactory(0);

    public NanAwareStringAdapter(Packer packer) {
        super(packer);
    }

    @Override
    public void writeString(Packer packer, String str) throws IOException {
        SensorHelpers.checkParameterNotNull(packer, "packer");
        // Only the exact string NaN becomes a numeric NaN double; any other string, null included,
        // is written as a string.
        if (SensorHelpers.equalsNullable(str, "NaN")) {
            packer.writeDouble(Double.NaN);
        } else {
            packer.writeString(str);
        }
    }
}
