/*
 * Decodes JSON text into objects and encodes objects into JSON text, both steered by one settings
 * object and one serializers module fixed at construction. decodeFromString reads a single value
 * through a lexer over the whole string and then checks what follows it. encodeToString borrows a
 * char buffer from a shared pool for the writer and finishes with the writer in a finally block.
 */
package app.json;

import androidx.room.A_2;

import kotlinx.serialization.json.ClassDiscriminatorMode;
import kotlinx.serialization.json.internal.WriteMode;
import kotlinx.serialization.json.internal.w_2;

import kotlinx.serialization.json.internal.JsonStreamsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class Json implements kotlinx.serialization.i_2 {

    /**
     * Shared instance created when Json is first loaded, with its settings fixed right here;
     * DefaultJson only forwards them to this base.
     */
    public static final DefaultJson Default = new DefaultJson(new JsonSettings(false, false, false, false, false, true, "    ", false, false, "type", false, true, false, false, ClassDiscriminatorMode.POLYMORPHIC), kotlinx.serialization.modules.h_2.a);
    public final JsonSettings configuration;

    public final A_2 descriptorCache;
    public final kotlinx.serialization.modules.d_2 serializersModule;

    public Json(JsonSettings configuration, kotlinx.serialization.modules.d_2 module) {
        this.configuration = configuration;
        this.serializersModule = module;
        this.descriptorCache = new A_2(5);
    }

    public final Object decodeFromString(kotlinx.serialization.a_2 deserializer, String source) {
        Intrinsics.checkNotNullParameter(deserializer, "deserializer");
        Intrinsics.checkNotNullParameter(source, "string");
        kotlinx.serialization.json.internal.A_2 lexer = new kotlinx.serialization.json.internal.A_2(source);
        Object result = new w_2(this, WriteMode.OBJ, lexer, deserializer.getDescriptor(), null).n(deserializer);
        // The value is returned only when this lexer check yields 10; any other result goes to the
        // "Expected EOF" error below, whose message names a character of the input.
        if (lexer.e() == 10) {
            return result;
        }
        int i = lexer.a - 1;
        kotlinx.serialization.json.internal.A_2.n(lexer, "Expected EOF after parsing, but had " + lexer.e.charAt(i) + " instead", 0, null, 6);
        throw null;
    }

    public final String encodeToString(kotlinx.serialization.f_2 serializer, Object value) {
        Intrinsics.checkNotNullParameter(serializer, "serializer");
        kotlinx.serialization.json.internal.o_2 writer = new kotlinx.serialization.json.internal.o_2();
        kotlinx.serialization.json.internal.d_2 charArrayPool = kotlinx.serialization.json.internal.c_2.c;
        char[] pooledArray;
        // take a buffer from the shared pool if one is available
        synchronized (charArrayPool) {
            // Taking the last array under the pool's lock keeps two threads from getting the same
            // buffer; the taken array's length is subtracted from the pool's b field.
            kotlin.collections.m_2 arrays = charArrayPool.a;
            boolean empty = arrays.isEmpty();
            pooledArray = null;
            char[] last = (char[]) (empty ? null : arrays.removeLast());
            if (last != null) {
                charArrayPool.b -= last.length;
                pooledArray = last;
            }
        }
        // An empty pool means a fresh 128-char array instead.
        writer.a = pooledArray == null ? new char[128] : pooledArray;
        try {
            JsonStreamsKt.encodeByWriter(this, writer, serializer, value);
            return writer.toString();
        } finally {
            // Runs after toString has built the result, and also when encoding throws.
            writer.b();
        }
    }
}
