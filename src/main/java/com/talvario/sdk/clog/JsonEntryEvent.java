package com.talvario.sdk.clog;

import com.google.gson.JsonObject;

/**
 * A structured device-log entry: the event's key and its fields as JSON.
 */
public class JsonEntryEvent {
    private final String key;
    private final JsonObject json;

    public JsonEntryEvent(String key, JsonObject json) {
        this.key = key;
        this.json = json;
    }

    public String getKey() {
        return key;
    }

    public JsonObject getJson() {
        return json;
    }

    @Override
    public String toString() {
        return key + " " + json;
    }
}
