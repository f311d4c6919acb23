/*
 * Gson deserializer that reads the element as an int and turns it into an AppServerErrorCode
 * through fromKey.
 */
package com.talvario.sdk.types;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class AppServerErrorCodeDeserializer implements JsonDeserializer {
    public AppServerErrorCode deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
        // getAsInt throws when the element is not a primitive convertible to int; the result for
        // an unknown key is whatever fromKey returns.
        return AppServerErrorCode.fromKey(json.getAsInt());
    }
}
