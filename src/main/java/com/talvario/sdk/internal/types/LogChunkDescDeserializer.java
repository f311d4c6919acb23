/*
 * Gson deserializer that builds a LogChunkDesc from the start_offset and length of a JSON object;
 * currentOffset is not read, so it restarts at start_offset.
 */
package com.talvario.sdk.internal.types;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class LogChunkDescDeserializer implements JsonDeserializer<LogChunkDesc> {
    @Override
    public LogChunkDesc deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jObj = jsonElement.getAsJsonObject();
        // If either key is missing, get returns null and the call throws NullPointerException; a
        // non-object element makes getAsJsonObject throw.
        return new LogChunkDesc(jObj.get("start_offset").getAsLong(), jObj.get("length").getAsInt());
    }
}
