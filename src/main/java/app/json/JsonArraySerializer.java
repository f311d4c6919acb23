package app.json;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import app.sensor.CoroutineUtils;
import app.sensor.InternalApiModule;

/**
 * Reads and writes JsonArray as a list whose elements go through kotlinx.serialization.json.c_2.a.
 */
public final class JsonArraySerializer implements KSerializer {
    public static final JsonArraySerializer INSTANCE = new JsonArraySerializer();
    public static final JsonArrayDescriptor descriptor = JsonArrayDescriptor.INSTANCE;

    @Override
    public Object deserialize(Decoder decoder) {
        InternalApiModule.checkParameterNotNull(decoder, "decoder");
        // The decoder is checked before any element is read.
        CoroutineUtils.verifyDecoder(decoder);
        kotlinx.serialization.json.c_2 elementSerializer = kotlinx.serialization.json.c_2.a;
        // The decoded list is wrapped into a_2.
        return new kotlinx.serialization.json.a_2((List) new kotlinx.serialization.internal.d_2(elementSerializer, 0).deserialize(decoder));
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        // The cast runs before the null check. A value of another type fails with
        // ClassCastException, while null reaches the check.
        kotlinx.serialization.json.a_2 array = (kotlinx.serialization.json.a_2) value;
        InternalApiModule.checkParameterNotNull(encoder, "encoder");
        InternalApiModule.checkParameterNotNull(array, "value");
        CoroutineUtils.verifyEncoder(encoder);
        kotlinx.serialization.json.c_2 elementSerializer = kotlinx.serialization.json.c_2.a;
        new kotlinx.serialization.internal.d_2(elementSerializer, 0).serialize(encoder, array);
    }
}
