/*
 * Contract for events that carry a device log key and can be turned into a JsonEntryEvent. The
 * event name constants appear both on the interface and on its Companion singleton, so either
 * route reads the same strings. DefaultImpls holds the shared conversion that implementers can
 * delegate to: it serializes the event with the shared Gson into a JSON tree and pairs that tree
 * with the event's key.
 */
package com.talvario.sdk.internal.types;

import com.talvario.sdk.clog.JsonEntryEvent;
import com.talvario.sdk.util.GsonHelper;
import com.google.gson.Gson;
import com.google.gson.internal.bind.JsonTreeWriter;
import com.google.gson.JsonObject;

public interface EventSource {
    public static final String DRIVE_START = "cmt_drive_start";
    public static final String DRIVE_STOP = "cmt_drive_stop";
    public static final Companion COMPANION = Companion.$$INSTANCE;
    public static final String TAG_CONNECTED = "tag_connected";
    public static final String TAG_CONNECTION_ATTEMPTED = "tag_connection_attempted";
    public static final String TAG_DISCONNECTED = "tag_disconnected";
    public static final String TAG_DISCOVERED = "tag_discovered";

    String getDeviceLogKey();

    JsonEntryEvent toJsonEntryEvent();

    public static final class DefaultImpls {
        /**
         * The event is serialized with its runtime class rather than EventSource, so subclass
         * fields are included. JsonTreeWriter builds the JsonElement in memory instead of
         * producing a string, and getAsJsonObject throws if the adapter for that class writes
         * anything other than a JSON object.
         */
        public static JsonEntryEvent toJsonEntryEvent(EventSource source) {
            String deviceLogKey = source.getDeviceLogKey();
            Gson gson = GsonHelper.getGson();
            JsonTreeWriter writer = new JsonTreeWriter();
            gson.toJson(source, source.getClass(), writer);
            JsonObject json = writer.get().getAsJsonObject();
            return new JsonEntryEvent(deviceLogKey, json);
        }
    }

    public static final class Companion {
        /**
         * Assigned once in the static initializer; the private constructor keeps it the only
         * instance.
         */
        static final Companion $$INSTANCE;
        public static final String DRIVE_START = "cmt_drive_start";
        public static final String DRIVE_STOP = "cmt_drive_stop";
        public static final String TAG_CONNECTED = "tag_connected";
        public static final String TAG_CONNECTION_ATTEMPTED = "tag_connection_attempted";
        public static final String TAG_DISCONNECTED = "tag_disconnected";
        public static final String TAG_DISCOVERED = "tag_discovered";

        static {
            Companion companion = new Companion();
            $$INSTANCE = companion;
        }

        private Companion() {}
    }
}
