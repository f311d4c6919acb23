package com.talvario.mobilesdk.util.internal;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.I_2;
import kotlinx.serialization.json.internal.JsonEncodingException;

/**
 * Writes the string verbatim into JSON output rather than as a quoted string.
 */
public final class RawJsonStringSerializer implements KSerializer {
    public static final RawJsonStringSerializer INSTANCE = new RawJsonStringSerializer();
    private static final SerialDescriptor DESCRIPTOR = kotlinx.serialization.descriptors.j_2.a("RawJsonString",
            kotlinx.serialization.descriptors.e_2.i);

    private RawJsonStringSerializer() {
    }

    @Override // kotlinx.serialization.DeserializationStrategy
    public final SerialDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        encodeRawString(encoder, (String) value);
    }

    @Override
    public final String deserialize(Decoder decoder) {
        // For p5.i_2 decoders the result is the toString of l(); other decoders read a plain
        // string.
        if (decoder instanceof p5.i_2) {
            return ((p5.i_2) decoder).l().toString();
        }
        return decoder.s();
    }

    public final void encodeRawString(Encoder encoder, String value) {
        I_2 descriptor;
        if (encoder instanceof kotlinx.serialization.json.internal.y_2) {
            descriptor = p5.j_2.a;
            // The literal text null is rejected so the output cannot be mistaken for JSON null.
            if (p4.c0_2.h(value, "null")) {
                throw new JsonEncodingException("Creating a literal unquoted value of 'null' is forbidden. If you want to create JSON null literal, use JsonNull object, otherwise, use JsonPrimitive", 0);
            }
            ((kotlinx.serialization.json.internal.y_2) encoder).d(kotlinx.serialization.json.c_2.a, new p5.m_2(value, false, descriptor));
            return;
        }
        // Non-JSON encoders receive the value as an ordinary string.
        encoder.u(value);
    }
}
