/*
 * Converts between JsonArray and a list of elements: deserialize reads a list with a new
 * ArrayListSerializer over JsonElementSerializer and wraps it, while serialize writes the array
 * through the same kind of list serializer. Both first pass their decoder or encoder to
 * asJsonDecoder or asJsonEncoder, which in kotlinx.serialization reject a non-JSON one.
 */
package app.json;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reads and writes JsonArray as a list whose elements go through JsonElementSerializer.
 */
public final class JsonArraySerializer implements KSerializer {
    public static final JsonArraySerializer INSTANCE = new JsonArraySerializer();
    public static final JsonArrayDescriptor descriptor = JsonArrayDescriptor.INSTANCE;

    @Override
    public Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        kotlinx.serialization.json.JsonElementSerializersKt.asJsonDecoder(decoder);
        kotlinx.serialization.json.JsonElementSerializer elementSerializer = kotlinx.serialization.json.JsonElementSerializer.INSTANCE;
        // The decoded list is wrapped into a JsonArray.
        return new kotlinx.serialization.json.JsonArray((List) new kotlinx.serialization.internal.ArrayListSerializer(elementSerializer).deserialize(decoder));
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        // The cast runs before the null check; a null value passes the cast and is then rejected
        // by the check.
        kotlinx.serialization.json.JsonArray array = (kotlinx.serialization.json.JsonArray) value;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(array, "value");
        kotlinx.serialization.json.JsonElementSerializersKt.asJsonEncoder(encoder);
        kotlinx.serialization.json.JsonElementSerializer elementSerializer = kotlinx.serialization.json.JsonElementSerializer.INSTANCE;
        // The array is handed to the list serializer as is, since JsonArray is a List of elements.
        new kotlinx.serialization.internal.ArrayListSerializer(elementSerializer).serialize(encoder, array);
    }
}
