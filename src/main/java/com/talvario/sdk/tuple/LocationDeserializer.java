/*
 * Gson deserializer for Location that first fills in a missing source field and then maps the
 * object with a separate Gson using lower-case-with-underscores naming. Paired with
 * LocationSerializer, which drops source for GPS locations, JSON read back without source and
 * without gps becomes GPS again.
 */
package com.talvario.sdk.tuple;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Objects;

public final class LocationDeserializer implements JsonDeserializer {
    @Override
    public Location deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        // getAsJsonObject throws IllegalStateException when the element is not a JSON object.
        JsonObject jsonObject = json.getAsJsonObject();
        // Derive "source" from the "gps" flag when it is absent.
        if (!jsonObject.has("source")) {
            JsonElement gpsElement = jsonObject.get("gps");
            // A missing "gps" element always yields GPS; otherwise the element's boolean value
            // chooses GPS or NETLOC.
            String str = (gpsElement == null || gpsElement.getAsBoolean()) ? "GPS" : "NETLOC";
            // This adds the field to the tree the caller passed in, so the caller's JsonObject
            // changes too.
            jsonObject.add("source", new JsonPrimitive(str));
        }
        // A new Gson built here carries no adapters registered on the outer Gson.
        GsonBuilder gsonBuilder = new GsonBuilder();
        FieldNamingPolicy policy = FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES;
        Objects.requireNonNull(policy);
        gsonBuilder.setFieldNamingPolicy(policy);
        // The incoming type is passed through and the result cast to Location, so a type that maps
        // to another class throws ClassCastException.
        Object fromJson = gsonBuilder.create().fromJson(jsonObject, TypeToken.get(type));
        return (Location) fromJson;
    }
}
