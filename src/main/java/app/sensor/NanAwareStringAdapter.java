/*
 * A MessagePack serializer that writes the exact string NaN as a double NaN and packs every other
 * string as a string.
 */
package app.sensor;

import java.io.IOException;

import org.msgpack.core.MessagePacker;
import text.AbstractSerializer;

public final class NanAwareStringAdapter extends AbstractSerializer {
    public static final PackerFactory defaultFactory = new PackerFactory(0);

    public NanAwareStringAdapter(MessagePacker packer) {
        super(packer);
    }

    /**
     * The match is exact and case-sensitive. "NaN" becomes a double, while "nan" or " NaN" are
     * packed as ordinary strings.
     */
    @Override
    public void writeString(MessagePacker packer, String str) throws IOException {
        SensorHelpers.checkParameterNotNull(packer, "packer");
        if (SensorHelpers.equalsNullable(str, "NaN")) {
            packer.packDouble(Double.NaN);
        } else {
            packer.packString(str);
        }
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
