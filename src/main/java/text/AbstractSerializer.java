package text;

import android.content.Context;

import app.sensor.JsonFieldWriter;
import app.sensor.LoggerFacade;

import com.google.gson.internal.LinkedTreeMap;
import com.dratetec.mobilesdk.sensorengine.internal.ExponentialBackoffRetry;

import common.BooleanParser;

import config.Config;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import pack.Packer;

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

import util.CharTable;

/**
 * The single delegate field serves several roles, chosen by the constructor used: service context,
 * packer, direction algorithm, key queue or retry policy. Each accessor casts it, so calling one
 * that doesn't match the construction throws ClassCastException.
 */
public abstract class AbstractSerializer
        implements RendererFactory, ServiceComponent, JsonFieldWriter {

    public Object delegate;

    // Mode 8 keeps a retry policy, any other mode a queue of pooled keys
    public AbstractSerializer(int mode) {
        if (mode != 8) {
            // Reading the table makes sure CharTable is initialised
            char[] chars = CharTable.CHARS;
            // Holds at most 20 keys; enqueue drops the rest.
            this.delegate = new ArrayDeque<>(20);
            return;
        }

        // 5 seconds is 5,000 ms; both long limits passed are Long.MAX_VALUE.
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

    /**
     * Packer mode: write, writeString and writeNumber cast the delegate to Packer.
     */
    public AbstractSerializer(Packer packer) {
        this.delegate = packer;
    }

    public AbstractSerializer(Object delegate) {
        this.delegate = delegate;
    }

    public AbstractSerializer(ServiceContext serviceContext) {
        BooleanParser.checkNotNull(serviceContext);
        this.delegate = serviceContext;
    }

    public AbstractSerializer() {
    }

    @Override
    public final Config getConfig() {
        return ((ServiceContext) delegate).config;
    }

    @Override
    public final Sender getSender() {
        Sender sender = ((ServiceContext) delegate).sender;
        // getSender, getEngine and flush pass the value through checkReady, getStorage and
        // getCache through checkPresent; the other accessors return the field unchecked.
        ServiceContext.checkReady(sender);
        return sender;
    }

    /**
     * Writes one JSON tree as MessagePack, recursing into nested values. A fieldName with
     * characters is packed first as the map key; array elements pass null so no key precedes them.
     */
    @Override
    public final void write(com.google.gson.h_2 jsonElement, String fieldName) throws IOException {
        if (fieldName != null) {
            Packer packer = (Packer) delegate;
            if (fieldName.length() != 0) {
                packer.packString(fieldName);
            }
        }
        if (jsonElement instanceof com.google.gson.JsonObject) {

            com.google.gson.JsonObject jsonObject = jsonElement.g();
            Packer packer = (Packer) delegate;
            LinkedTreeMap linkedTreeMap = jsonObject.a;
            int size = linkedTreeMap.size();
            // fixmap, map 16 or map 32 header
            if (size < 0) {
                throw new IllegalArgumentException("map size must be >= 0");
            } else if (size < 16) {
                // Sizes 0-15 fit in one byte, 0x80 | size, so 3 entries give 0x83.
                packer.writeByte((byte) (size | 0xFFFFFF80));
            } else if (size < 65536) {
                // -34 is 0xDE, map 16. The (short) cast keeps the low 16 bits, so 40,000 becomes
                // -25,536 yet writes the same bytes 0x9C40.
                packer.writeByteAndShort((byte) -34, (short) size);
            } else {
                packer.writeByteAndInt((byte) -33, size);
            }
            com.google.gson.internal.e_2 entrySet = (com.google.gson.internal.e_2) linkedTreeMap.entrySet();
            com.google.gson.internal.d_2 entries = new com.google.gson.internal.d_2(entrySet);
            while (entries.hasNext()) {
                Map.Entry entry = (Map.Entry) entries.next();
                com.google.gson.h_2 jsonElement1;
                // Entry values that are none of k_2, j_2 or e_2 are reported with their key and
                // skipped; the loop goes on with the next entry.
                if (((com.google.gson.h_2) entry.getValue()) instanceof com.google.gson.k_2) {
                    jsonElement1 = ((com.google.gson.h_2) entry.getValue()).h();
                } else if (((com.google.gson.h_2) entry.getValue()) instanceof com.google.gson.JsonObject) {
                    jsonElement1 = ((com.google.gson.h_2) entry.getValue()).g();
                } else if (((com.google.gson.h_2) entry.getValue()) instanceof com.google.gson.e_2) {
                    jsonElement1 = ((com.google.gson.h_2) entry.getValue()).f();
                } else {
                    Pair[] pairs = new Pair[2];
                    String string = ((com.google.gson.h_2) entry.getValue()).toString();
                    pairs[0] = new Pair("serialization_value", string);
                    Object object = entry.getKey();
                    pairs[1] = new Pair("serialization_key", object);
                    Map map = MapsKt.hashMapOf(pairs);
                    LoggerFacade.instance
                            .logFatal(getClass().getSimpleName(),
                                    "Compression failure",
                                    map, null);
                    continue;
                }
                // The key is passed as fieldName, so the recursive call packs it just before the
                // value.
                String object = (String) entry.getKey();
                write(jsonElement1, object);
            }


        } else if (jsonElement instanceof com.google.gson.k_2) {
            com.google.gson.k_2 primitive = jsonElement.h();
            Object object = primitive.a;
            String string;
            if (object instanceof String) {
                string = primitive.r();
                Packer packer = (Packer) delegate;
                writeString(packer, string);
            } else if (object instanceof Number) {
                writeNumber((Packer) delegate, fieldName, primitive);
            } else {
                boolean bl = object instanceof Boolean;
                if (bl) {
                    Packer packer = (Packer) delegate;
                    // -61 and -62 are the bytes 0xC3 and 0xC2.
                    bl = primitive.a();
                    // true / false markers
                    packer.writeByte(bl ? (byte) -61 : (byte) -62);
                } else {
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
        } else if (jsonElement instanceof com.google.gson.e_2) {
            com.google.gson.e_2 jsonArray = jsonElement.f();
            Packer packer = (Packer) delegate;
            ArrayList arrayList = jsonArray.a;
            int size = arrayList.size();
            if (size < 0) {
                throw new IllegalArgumentException("array size must be >= 0");
            }
            // fixarray, array 16 or array 32 header
            if (size < 16) {
                // Sizes 0-15 use 0x90 | size, so 5 elements give 0x95; -36 and -35 are 0xDC and
                // 0xDD.
                packer.writeByte((byte) (size | 0xFFFFFF90));
            } else if (size < 65536) {
                packer.writeByteAndShort((byte) -36, (short) size);
            } else {
                packer.writeByteAndInt((byte) -35, size);
            }
            Iterator iterator = arrayList.iterator();
            while (iterator.hasNext()) {
                com.google.gson.h_2 jsonElement1 = (com.google.gson.h_2) iterator.next();
                String string = null;
                write(jsonElement1, string);
            }
        } else {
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
        }
    }

    @Override
    public final StateTracker getStateTracker() {
        return ((ServiceContext) delegate).stateTracker;
    }

    @Override
    public final Renderer newRenderer(RendererRegistry registry) {
        return new DelegatingRenderer(2, (RenderSource) delegate);
    }

    @Override
    public final Engine getEngine() {
        Engine engine = ((ServiceContext) delegate).engine;
        ServiceContext.checkReady(engine);
        return engine;
    }

    public void writeString(Packer packer, String string) throws IOException {
        packer.packString(string);
    }

    /**
     * Tries long first so integral text stays exact: "42" packs as a long, while "4.2" fails that
     * parse and packs as a double.
     */
    public void writeNumber(Packer packer, String string, com.google.gson.k_2 jsonPrimitive) throws IOException {
        try {
            String string2 = jsonPrimitive.r();
            packer.packLong(Long.parseLong(string2));
        } catch (NumberFormatException unused) {
            try {
                String string2 = jsonPrimitive.r();
                packer.packDouble(Double.parseDouble(string2));
            } catch (NumberFormatException unused2) {
                // Values that parse as neither long nor double are skipped
            }
        }
    }

    public abstract boolean isDefaultEnabled();

    public abstract float measure(Object target);

    /**
     * Throws IllegalArgumentException for null text, negative i or i beyond the text length. With
     * no algorithm, isDefaultEnabled() decides; otherwise checkRtl 0 gives true, 1 false, anything
     * else isDefaultEnabled().
     */
    public final boolean isRtlText(CharSequence charSequence, int i) {
        if (charSequence == null || i < 0 || charSequence.length() - i < 0) {
            throw new IllegalArgumentException();
        }
        DirectionAlgorithm algorithm = (DirectionAlgorithm) this.delegate;
        if (algorithm == null) {
            return isDefaultEnabled();
        }
        int result = algorithm.checkRtl(charSequence, i);
        return result != 0 ? result != 1 ? isDefaultEnabled() : false : true;
    }

    public final void enqueue(PoolKey key) {
        // Bounded at 20 entries; once full, further keys are dropped without error.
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
        ServiceContext.checkPresent(storage);
        return storage;
    }

    public final Cache getCache() {
        Cache cache = ((ServiceContext) delegate).cache;
        ServiceContext.checkPresent(cache);
        return cache;
    }

    public void flush() {
        Engine engine = ((ServiceContext) this.delegate).engine;
        ServiceContext.checkReady(engine);
        engine.flush();
    }

    @Override
    public final Context getContext() {
        return ((ServiceContext) this.delegate).context;
    }
}
