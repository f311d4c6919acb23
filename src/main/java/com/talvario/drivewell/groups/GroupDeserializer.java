/*
 * Gson deserializer that hands every element to GroupManager.Companion.parseGroups, along with a
 * fixed label string, the target type and the context.
 */
package com.talvario.drivewell.groups;

import W2.j_2;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public final class GroupDeserializer implements JsonDeserializer {
    @Override
    public final Object deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        GroupManager.Companion companion = GroupManager.Companion;
        // The context must be a j_2, or this cast throws ClassCastException.
        return companion.parseGroups("ISCAR", json, type, (j_2) context);
    }
}
