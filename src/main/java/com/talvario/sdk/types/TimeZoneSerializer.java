/*
 * A Gson serializer that writes a TimeZone as a JSON string of its id, such as "America/New_York".
 * This is the form that TimeZoneDeserializer reads back through TimeZone.getTimeZone.
 */
package com.talvario.sdk.types;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.TimeZone;

/** Writes a time zone as its id. */
public class TimeZoneSerializer implements JsonSerializer<TimeZone> {

    @Override
    public JsonElement serialize(TimeZone src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src.getID());
    }
}
