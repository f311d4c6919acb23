/*
 * Serializes a Location into a JSON tree with a separate Gson set to lower-case-with-underscores
 * field names, then removes the source field when the location is GPS. Output for GPS locations
 * therefore never carries source, which LocationDeserializer restores on read.
 */
package com.talvario.sdk.tuple;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.internal.bind.JsonTreeWriter;

import java.lang.reflect.Type;
import java.util.Objects;

public final class LocationSerializer implements JsonSerializer<Location> {
    public JsonElement serialize(Location location, Type type, JsonSerializationContext context) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        FieldNamingPolicy policy = FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES;
        Objects.requireNonNull(policy);
        gsonBuilder.setFieldNamingPolicy(policy);
        Gson gson = gsonBuilder.create();
        // Location.class is used rather than the incoming type, so the reflective mapping is
        // always that of Location itself.
        Class<Location> classLocation = Location.class;
        // JsonTreeWriter collects the output as a JsonElement instead of text, so fields can be
        // edited before returning.
        JsonTreeWriter writer = new JsonTreeWriter();
        gson.toJson(location, classLocation, writer);
        JsonElement jsonElement = writer.get();
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        // The source is left out for GPS locations.
        if (location.isGPS()) {
            // remove returns null when source was absent; the returned element is not used.
            JsonElement source = jsonObject.remove("source");
        }
        return jsonObject;
    }
}
