/*
 * Turns a Gson JSON tree into plain Java maps, lists, booleans, strings and numbers, so that whole
 * numbers come back as Long rather than Double. deserialize passes the root element to read, which
 * calls itself on each array item and object value, building nested List and Map values to any
 * depth.
 */
package com.talvario.sdk.internal.types;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.internal.LinkedTreeMap;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Deserializes JSON into maps and lists, reading whole numbers as {@link Long} instead of
 * {@link Double}.
 */
public class MapDoubleAsIntDeserializer implements JsonDeserializer {

  @Override
  public Map<String, Object> deserialize(
      final JsonElement json, final Type typeOfT, final JsonDeserializationContext context
  ) throws JsonParseException {
    // The root must be a JSON object, because a List returned for an array root fails this Map
    // cast with a ClassCastException, and a JSON null root returns null.
    return (Map<String, Object>) read(json);
  }

  public Object read(final JsonElement in) {
    if (in.isJsonArray()) {
      final List<Object> list = new ArrayList<>();
      final JsonArray arr = in.getAsJsonArray();
      for (final JsonElement anArr : arr) {
        list.add(read(anArr));
      }
      return list;
    }

    if (in.isJsonObject()) {
      // LinkedTreeMap keeps insertion order, so keys come out in the order the JSON object lists
      // them.
      final Map<String, Object> map = new LinkedTreeMap<>();
      final JsonObject obj = in.getAsJsonObject();
      final Set<Map.Entry<String, JsonElement>> entitySet = obj.entrySet();
      for (final Map.Entry<String, JsonElement> entry : entitySet) {
        map.put(entry.getKey(), read(entry.getValue()));
      }
      return map;
    }

    if (in.isJsonPrimitive()) {
      final JsonPrimitive primitive = in.getAsJsonPrimitive();
      if (primitive.isBoolean()) {
        return primitive.getAsBoolean();
      }
      if (primitive.isString()) {
        return primitive.getAsString();
      }
      if (primitive.isNumber()) {
        final Number n = primitive.getAsNumber();
        // Whole values become Long. For example, 3.0 has longValue 3, so it returns
        // 3L. But 2.5 has longValue 2, so it stays a Double.
        if (n.doubleValue() == n.longValue()) {
          return n.longValue();
        } else {
          return n.doubleValue();
        }
      }
    }

    // A JSON null falls through every branch and ends here, so an object member holding null keeps
    // its key with a null value, and a null array item adds null to the list.
    return null;
  }

}
