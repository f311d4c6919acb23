/*
 * Copies an org.json object's top-level entries into a LinkedHashMap, keeping the key order that
 * the iterator yields.
 */
package com.talvario.mobilesdk.util.internal;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class JsonExtensionsKt {
    public static final Map<String, Object> toMap(JSONObject jSONObject) throws JSONException {
        Intrinsics.checkNotNullParameter(jSONObject, "<this>");
        Map<String, Object> linkedHashMap = new LinkedHashMap<>();
        Iterator<String> itKeys = jSONObject.keys();
        Intrinsics.checkNotNullExpressionValue(itKeys, "keys(...)");
        while (itKeys.hasNext()) {
            String next = itKeys.next();
            // Keys whose value is JSON null are left out, so the map never holds JSONObject.NULL.
            // Nested objects and arrays are stored as org.json objects rather than converted.
            if (!jSONObject.isNull(next)) {
                Intrinsics.checkNotNull(next);
                Object obj = jSONObject.get(next);
                Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
                linkedHashMap.put(next, obj);
            }
        }
        return linkedHashMap;
    }
}
