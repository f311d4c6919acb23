/*
 * Converts between JSON object text and Java maps using org.json. parseMap returns null for null
 * input and otherwise builds a JSONObject and converts it through JsonExtensionsKt.toMap; toJson
 * serializes a map with JSONObject.
 */
package com.talvario.mobilesdk.core.internal;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.talvario.mobilesdk.util.internal.JsonExtensionsKt;

public final class JsonConverter {
    public final Map<String, Object> parseMap(String json) throws JSONException {
        if (json == null) {
            return null;
        }
        // Malformed text or a top-level array throws JSONException; for example, "[1]" fails
        // because it is not an object.
        JSONObject jSONObject = new JSONObject(json);
        return JsonExtensionsKt.toMap(jSONObject);
    }

    public final String toJson(Map<String, ? extends Object> map) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(map, "map");
        return new JSONObject(map).toString();
    }
}
