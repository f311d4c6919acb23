/*
 * Kotlinx serializer that treats a String property as ready-made JSON text. With a JSON encoder
 * the text is written unquoted, so the string {"a":1} appears in the output as an object rather
 * than a quoted string. Decoding reads back that element's text. With any other format the value
 * is an ordinary string.
 */
package com.talvario.mobilesdk.util.internal;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.json.JsonDecoder;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonEncoder;
import kotlinx.serialization.json.internal.JsonEncodingException;

public final class RawJsonStringSerializer implements KSerializer {
    public static final RawJsonStringSerializer INSTANCE = new RawJsonStringSerializer();
    /**
     * Declared as a primitive STRING, so formats other than JSON see a plain string.
     */
    private static final SerialDescriptor DESCRIPTOR = SerialDescriptorsKt.PrimitiveSerialDescriptor("RawJsonString",
            PrimitiveKind.STRING.INSTANCE);

    private RawJsonStringSerializer() {
    }

    @Override // kotlinx.serialization.DeserializationStrategy
    public final SerialDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        // Casts to String, so a value of any other type fails with ClassCastException.
        encodeRawString(encoder, (String) value);
    }

    @Override
    public final String deserialize(Decoder decoder) {
        // For JSON decoders the result is the text of the decoded element; other decoders read a plain
        // string.
        if (decoder instanceof JsonDecoder) {
            return ((JsonDecoder) decoder).decodeJsonElement().toString();
        }
        return decoder.decodeString();
    }

    public final void encodeRawString(Encoder encoder, String value) {
        if (encoder instanceof JsonEncoder) {
            // An unquoted null could not be told apart from the JSON null literal, so exactly that
            // text is refused with an encoding exception.
            if (kotlin.jvm.internal.Intrinsics.areEqual(value, "null")) {
                throw new JsonEncodingException("Creating a literal unquoted value of 'null' is forbidden. If you want to create JSON null literal, use JsonNull object, otherwise, use JsonPrimitive");
            }
            ((JsonEncoder) encoder).encodeJsonElement(JsonElementKt.JsonUnquotedLiteral(value));
            return;
        }
        encoder.encodeString(value);
    }
}
