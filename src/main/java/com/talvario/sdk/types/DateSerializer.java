/*
 * Writes a Date as UTC text with a literal Z suffix, which DateDeserializer reads back through its
 * offset pattern "yyyy-MM-dd'T'HH:mm:ssXXX".
 */
package com.talvario.sdk.types;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Writes dates the way the app server sends them: "yyyy-MM-dd'T'HH:mm:ss'Z'" in UTC.
 */
public class DateSerializer implements JsonSerializer<Date> {

    @Override
    public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
        // A new format on each call, because SimpleDateFormat is not thread-safe; milliseconds are
        // dropped, so 12:30:00.750 becomes 12:30:00Z.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return new JsonPrimitive(format.format(src));
    }
}
