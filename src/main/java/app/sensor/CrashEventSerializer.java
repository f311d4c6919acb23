/*
 * Serializes an event map to JSON with Gson, after a recursive pass that removes infinite Float
 * and Double values. format() hands the map to sanitizeMap, which, like sanitizeList, drops
 * infinite entries at its own level and logs each one. Every kept value then goes through
 * sanitizeValue, which descends into nested maps, lists and object arrays. The Gson instance is
 * built once in the constructor and shared by every format() call.
 */
package app.sensor;

import app.compose.support.CommonUtils;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

public final class CrashEventSerializer implements Formatter {
    public final com.google.gson.Gson gson;

    public CrashEventSerializer() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        TypeToken<Double> nullToken = new TypeToken<Double>() {};
        gsonBuilder.registerTypeAdapter(nullToken.getType(), new NonNanNumberSerializer(1));
        TypeToken<Float> errorToken = new TypeToken<Float>() {};
        gsonBuilder.registerTypeAdapter(errorToken.getType(), new NonNanNumberSerializer(0));
        // With serializeNulls, an entry whose value is null is written as "key": null instead of
        // being left out.
        gsonBuilder.serializeNulls();
        this.gson = gsonBuilder.create();
    }

    @Override
    public String format(Map event) {
        SensorHelpers.checkParameterNotNull(event, "event");
        Map sanitized = sanitizeMap(event);
        String json = gson.toJson(sanitized);
        SensorHelpers.checkNotNullMessage(json, "toJson(...)");
        return json;
    }

    public Object sanitizeValue(Object value) {
        // Any Map or List is rebuilt, whatever its element types. An Object[] becomes a List and
        // is therefore written as a JSON array. Primitive arrays such as double[] are not
        // Object[], so they pass through this method untouched.
        if (value instanceof Map) {
            return sanitizeMap((Map) value);
        }
        if (value instanceof List) {
            return sanitizeList((List) value);
        }
        if (value instanceof Object[]) {
            return sanitizeList(kotlin.collections.ArraysKt.toList((Object[]) value));
        }
        return value;
    }

    public List sanitizeList(List list) {
        ArrayList trimmed = new ArrayList();
        for (Object item : list) {
            // Infinite floating point values are dropped before serialization
            boolean skip = false;
            // Only Float and Double are tested, and only for infinity; NaN, Integer, Long and
            // every other Number are kept at this step.
            if (item instanceof Number) {
                Number number = (Number) item;
                skip = (number instanceof Float)
                        ? Float.isInfinite(number.floatValue())
                        : (number instanceof Double)
                        ? Double.isInfinite(number.doubleValue())
                        : false;
            }
            if (skip) {
                Map extra = CommonUtils.singletonMap("value", String.valueOf(item));
                String tag = CrashEventSerializer.class.getSimpleName();
                Logger.error(tag,
                        "Crash event serialization trims list value",
                        extra,
                        null);
            }
            if (!skip) {
                trimmed.add(item);
            }
        }

        // For example, [1.0, Infinity, [2.0, -Infinity]] first loses Infinity. The nested list is
        // then sanitized on its own, giving [1.0, [2.0]] with two log lines.
        ArrayList sanitized = new ArrayList(kotlin.collections.CollectionsKt
                .collectionSizeOrDefault(trimmed, 10));
        for (Object item : trimmed) {
            sanitized.add(sanitizeValue(item));
        }
        return kotlin.collections.CollectionsKt.toList(sanitized);
    }

    public Map sanitizeMap(Map map) {
        // A LinkedHashMap keeps the input's iteration order and Kotlin's toMap keeps the order of
        // the pairs, so key order survives sanitizing.
        LinkedHashMap trimmed = new LinkedHashMap();
        for (Object entryObj : map.entrySet()) {
            Map.Entry entry = (Map.Entry) entryObj;
            Object key = entry.getKey();
            Object value = entry.getValue();

            boolean skip = false;
            // Only values are checked; keys, including a null key, are copied as they are.
            if (value instanceof Number) {
                Number number = (Number) value;
                skip = (number instanceof Float)
                        ? Float.isInfinite(number.floatValue())
                        : (number instanceof Double)
                        ? Double.isInfinite(number.doubleValue())
                        : false;
            }
            if (skip) {
                Map extra = kotlin.collections.MapsKt.mapOf(new Pair[]{
                        new Pair<>("key", String.valueOf(key)),
                        new Pair<>("value", String.valueOf(value))});
                String tag = CrashEventSerializer.class.getSimpleName();
                Logger.error(tag,
                        "Crash event serialization trims key",
                        extra,
                        null);
            }
            if (!skip) {
                trimmed.put(entry.getKey(), entry.getValue());
            }
        }

        ArrayList sanitized = new ArrayList(trimmed.size());
        for (Object entryObj : trimmed.entrySet()) {
            Map.Entry entry = (Map.Entry) entryObj;
            Object key = entry.getKey();
            Object value = sanitizeValue(entry.getValue());
            sanitized.add(new Pair(key, value));
        }
        return kotlin.collections.MapsKt.toMap(sanitized);
    }
}
