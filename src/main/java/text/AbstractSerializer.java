/*
 * Base class with one delegate field whose role depends on the constructor: a ServiceContext for
 * the service getters, a MessagePacker for JSON-to-MessagePack writing, a TextDirectionAlgorithm
 * for isRtlText, a bounded queue of PoolKey for enqueue, a retry policy, or a RenderSource for
 * newRenderer. Each method casts delegate to the type it needs, so calling a method that does not
 * match how the object was built throws ClassCastException. write walks a Gson tree recursively,
 * packing map and array headers before their contents and logging any value it cannot encode.
 * Subclasses supply isDefaultEnabled, measure and apply.
 */
package text;

import android.content.Context;

import app.sensor.JsonFieldWriter;
import app.sensor.LoggerFacade;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.dratetec.mobilesdk.sensorengine.internal.ExponentialBackoffRetry;

import dagger.internal.Preconditions;

import config.Config;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import org.msgpack.core.MessagePacker;

import pool.PoolKey;

import render.DelegatingRenderer;
import render.RenderSource;
import render.Renderer;
import render.RendererFactory;
import render.RendererRegistry;

import service.Cache;
import service.Engine;
import service.Sender;
import service.ServiceComponent;
import service.ServiceContext;
import service.ServiceHandler;
import service.ServiceLogger;
import service.Storage;

import state.StateTracker;

public abstract class AbstractSerializer
        implements RendererFactory, ServiceComponent, JsonFieldWriter {

    /**
     * Untyped so that one field can hold whichever collaborator the constructor chose; every
     * accessor casts it, and the no-argument constructor leaves it null.
     */
    public Object delegate;

    // Mode 8 keeps a retry policy, any other mode a queue of pooled keys
    public AbstractSerializer(int mode) {
        if (mode != 8) {
            // An initial capacity of 20 matches the size limit that enqueue enforces.
            this.delegate = new ArrayDeque<>(20);
            return;
        }

        // Passes 5000 ms (5 s) as the initial delay with a factor of 2.0; the other two numeric
        // arguments are Long.MAX_VALUE.
        long initialDelay = TimeUnit.SECONDS.toMillis(5L);
        long maxDuration = Long.MAX_VALUE;
        this.delegate = new ExponentialBackoffRetry(
                maxDuration,
                initialDelay,
                2.0,
                Long.MAX_VALUE,
                null
        );
    }

    public AbstractSerializer(MessagePacker packer) {
        this.delegate = packer;
    }

    public AbstractSerializer(Object delegate) {
        this.delegate = delegate;
    }

    public AbstractSerializer(ServiceContext serviceContext) {
        // Fails at once with NullPointerException on a null context, so the service getters always
        // see a non-null delegate when built this way.
        Preconditions.checkNotNull(serviceContext);
        this.delegate = serviceContext;
    }

    public AbstractSerializer() {
    }

    /**
     * The delegate, whatever role the constructor gave it.
     */
    public final Object getValue() {
        return delegate;
    }

    @Override
    public final Config getConfig() {
        // Needs construction with a ServiceContext, and returns the field with no readiness check,
        // unlike getSender and getEngine.
        return ((ServiceContext) delegate).config;
    }

    @Override
    public final Sender getSender() {
        Sender sender = ((ServiceContext) delegate).sender;
        ServiceContext.checkReady(sender);
        return sender;
    }

    /**
     * Writes one JSON tree as MessagePack, recursing into nested values. A non-null fieldName
     * is packed first as the map key; array elements pass null so no key precedes them.
     */
    @Override
    public final void write(JsonElement jsonElement, String fieldName) throws IOException {
        if (fieldName != null) {
            MessagePacker packer = (MessagePacker) delegate;
            packer.packString(fieldName);
        }
        // Objects are checked first, then primitives, then arrays. Anything else, such as
        // JsonNull, falls to the last branch.
        if (jsonElement instanceof JsonObject) {

            JsonObject jsonObject = jsonElement.getAsJsonObject();
            MessagePacker packer = (MessagePacker) delegate;
            int size = jsonObject.size();
            // fixmap, map 16 or map 32 header; a negative size throws IllegalArgumentException.
            // Sizes 0-15 fit in one byte, 0x80 | size, so 3 entries give 0x83.
            packer.packMapHeader(size);
            // Each entry is written by a recursive call that packs its key first, so the number of
            // entries written must equal the size in the header for the output to stay well
            // formed.
            Iterator entries = jsonObject.entrySet().iterator();
            while (entries.hasNext()) {
                Map.Entry entry = (Map.Entry) entries.next();
                JsonElement jsonElement1;
                // Entry values that are none of JsonPrimitive, JsonObject or JsonArray are reported with their key and
                // packed as nil; the loop goes on with the next entry.
                if (((JsonElement) entry.getValue()) instanceof JsonPrimitive) {
                    jsonElement1 = ((JsonElement) entry.getValue()).getAsJsonPrimitive();
                } else if (((JsonElement) entry.getValue()) instanceof JsonObject) {
                    jsonElement1 = ((JsonElement) entry.getValue()).getAsJsonObject();
                } else if (((JsonElement) entry.getValue()) instanceof JsonArray) {
                    jsonElement1 = ((JsonElement) entry.getValue()).getAsJsonArray();
                } else {
                    // The key is packed even for an unsupported value, followed by nil, so the map
                    // still holds the entry count declared in its header.
                    Pair[] pairs = new Pair[2];
                    String string = ((JsonElement) entry.getValue()).toString();
                    pairs[0] = new Pair("serialization_value", string);
                    Object object = entry.getKey();
                    pairs[1] = new Pair("serialization_key", object);
                    Map map = MapsKt.hashMapOf(pairs);
                    LoggerFacade.instance
                            .logFatal(getClass().getSimpleName(),
                                    "Compression failure",
                                    map, null);
                    packer.packString((String) entry.getKey());
                    packer.packNil();
                    continue;
                }
                // Gson object keys are strings, so the cast holds for entries coming from a
                // JsonObject.
                String object = (String) entry.getKey();
                write(jsonElement1, object);
            }


        } else if (jsonElement instanceof JsonPrimitive) {
            JsonPrimitive primitive = jsonElement.getAsJsonPrimitive();
            String string;
            // Strings go through writeString and numbers through writeNumber, both of which
            // subclasses can override; booleans are packed directly.
            if (primitive.isString()) {
                string = primitive.getAsString();
                MessagePacker packer = (MessagePacker) delegate;
                writeString(packer, string);
            } else if (primitive.isNumber()) {
                writeNumber((MessagePacker) delegate, fieldName, primitive);
            } else {
                boolean bl = primitive.isBoolean();
                if (bl) {
                    MessagePacker packer = (MessagePacker) delegate;
                    // true / false markers, the bytes 0xC3 and 0xC2.
                    bl = primitive.getAsBoolean();
                    packer.packBoolean(bl);
                } else {
                    // A primitive that is none of string, number or boolean is only logged, with
                    // its key when there is one, and nothing is packed for it.
                    Pair[] pairs = new Pair[1];
                    String string2 = primitive.toString();
                    pairs[0] = new Pair("serialization_value", string2);
                    Map map = MapsKt.hashMapOf(pairs);
                    if (fieldName != null) {
                        map.put("serialization_key", fieldName);
                    }
                    LoggerFacade.instance
                            .logFatal(getClass().getSimpleName(),
                                    "Compression failure",
                                    map, null);
                }
            }
        } else if (jsonElement instanceof JsonArray) {
            JsonArray jsonArray = jsonElement.getAsJsonArray();
            MessagePacker packer = (MessagePacker) delegate;
            int size = jsonArray.size();
            // fixarray, array 16 or array 32 header. Sizes 0-15 use 0x90 | size, so 5 elements
            // give 0x95; 0xDC and 0xDD start the longer forms.
            packer.packArrayHeader(size);
            Iterator iterator = jsonArray.iterator();
            while (iterator.hasNext()) {
                JsonElement jsonElement1 = (JsonElement) iterator.next();
                String string = null;
                write(jsonElement1, string);
            }
        } else {
            // JsonNull and any other unknown JsonElement type are logged and packed as nil, so the
            // enclosing header count still matches.
            Pair[] pairs = new Pair[1];
            String string = jsonElement.toString();
            pairs[0] = new Pair("serialization_value", string);
            Map map = MapsKt.hashMapOf(pairs);

            if (fieldName != null) {
                map.put("serialization_key", fieldName);
            }

            LoggerFacade.instance
                    .logFatal(getClass().getSimpleName(),
                            "Compression failure",
                            map, null);
            ((MessagePacker) delegate).packNil();
        }
    }

    @Override
    public final StateTracker getStateTracker() {
        return ((ServiceContext) delegate).stateTracker;
    }

    @Override
    public final Renderer newRenderer(RendererRegistry registry) {
        // Casts delegate to RenderSource; the registry argument is ignored.
        return new DelegatingRenderer(2, (RenderSource) delegate);
    }

    @Override
    public final Engine getEngine() {
        Engine engine = ((ServiceContext) delegate).engine;
        ServiceContext.checkReady(engine);
        return engine;
    }

    public void writeString(MessagePacker packer, String string) throws IOException {
        packer.packString(string);
    }

    public void writeNumber(MessagePacker packer, String string, JsonPrimitive jsonPrimitive) throws IOException {
        try {
            // Integer parsing is tried first, so "42" packs as an integer, while "1.5" or "1e3"
            // fail Long.parseLong and pack as a double. Values past the long range, such as
            // 9223372036854775808, also take the double path.
            String string2 = jsonPrimitive.getAsString();
            packer.packLong(Long.parseLong(string2));
        } catch (NumberFormatException unused) {
            try {
                String string2 = jsonPrimitive.getAsString();
                packer.packDouble(Double.parseDouble(string2));
            } catch (NumberFormatException unused2) {
                // Values that parse as neither long nor double are skipped
            }
        }
    }

    public abstract boolean isDefaultEnabled();

    public abstract float measure(Object target);

    public final boolean isRtlText(CharSequence charSequence, int i) {
        // Rejects null text, a negative i, or an i greater than the text length, since length - i
        // < 0 means i > length.
        if (charSequence == null || i < 0 || charSequence.length() - i < 0) {
            throw new IllegalArgumentException();
        }
        TextDirectionAlgorithm algorithm = (TextDirectionAlgorithm) this.delegate;
        // With no algorithm, for example after the no-argument constructor, the subclass default
        // decides.
        if (algorithm == null) {
            return isDefaultEnabled();
        }
        int result = algorithm.checkRtl(charSequence, i);
        // A result of 0 means RTL (true), 1 means LTR (false), and any other value defers to
        // isDefaultEnabled.
        return result != 0 ? result != 1 ? isDefaultEnabled() : false : true;
    }

    public final void enqueue(PoolKey key) {
        // Once the queue holds 20 keys, further keys are dropped and the queue does not grow.
        if (((Queue) delegate).size() < 20) {
            ((Queue) delegate).offer(key);
        }
    }

    public abstract void apply(float value, Object target);

    public final ServiceLogger getLogger() {
        return ((ServiceContext) delegate).logger;
    }

    public final ServiceHandler getHandler() {
        return ((ServiceContext) delegate).handler;
    }

    public final Storage getStorage() {
        Storage storage = ((ServiceContext) delegate).storage;
        // Storage and cache pass through checkPresent, and sender and engine through checkReady;
        // logger, handler, config, state tracker and context are returned with no check.
        ServiceContext.checkPresent(storage);
        return storage;
    }

    public final Cache getCache() {
        Cache cache = ((ServiceContext) delegate).cache;
        ServiceContext.checkPresent(cache);
        return cache;
    }

    public void flush() {
        // Looks up and checks the engine the same way getEngine does, then flushes it.
        Engine engine = ((ServiceContext) this.delegate).engine;
        ServiceContext.checkReady(engine);
        engine.flush();
    }

    @Override
    public final Context getContext() {
        return ((ServiceContext) this.delegate).context;
    }
}
