package com.talvario.sdk.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.talvario.sdk.types.AppServerErrorCode;
import com.talvario.sdk.types.AppServerErrorCodeDeserializer;
import com.talvario.sdk.types.DateDeserializer;
import com.talvario.sdk.types.DateSerializer;
import com.talvario.sdk.types.TimeZoneDeserializer;
import com.talvario.sdk.types.TimeZoneSerializer;

import java.util.Date;
import java.util.TimeZone;

/**
 * The SDK's Gson: dates as the app server writes them, time zones as ids and the server's error
 * codes. The app's GsonHelper (drivewell.common.util) starts from getBuilder() and adds its field
 * naming.
 */
public final class GsonHelper {

    private static final Gson GSON = getBuilder().create();

    private GsonHelper() {
    }

    public static Gson getGson() {
        return GSON;
    }

    /** A new builder with the SDK's type adapters; callers may add to it. */
    public static GsonBuilder getBuilder() {
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, new DateDeserializer())
                .registerTypeAdapter(Date.class, new DateSerializer())
                .registerTypeHierarchyAdapter(TimeZone.class, new TimeZoneDeserializer())
                .registerTypeHierarchyAdapter(TimeZone.class, new TimeZoneSerializer())
                .registerTypeAdapter(AppServerErrorCode.class, new AppServerErrorCodeDeserializer());
    }
}
