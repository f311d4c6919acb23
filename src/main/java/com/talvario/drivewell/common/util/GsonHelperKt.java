/*
 * Parses JSON into a given reflective type with one shared Gson instance, logging the failure and
 * returning null when parsing throws.
 */
package com.talvario.drivewell.common.util;

import com.talvario.sdk.CLog;
import com.google.gson.Gson;

import java.lang.reflect.Type;

public final class GsonHelperKt {
    /**
     * Built once from GsonHelper's builder, so every call shares the same configuration.
     */
    private static final Gson gson = GsonHelper.Companion.getBuilder().create();

    public static final <T> T fromJson(String str, Type type) {
        try {
            return (T) gson.fromJson(str, type);
        } catch (Exception e) {
            // The log message includes the full input string.
            CLog.e("GsonUtil", "Unable to parse string " + str + " to type " + type, e);
            return null;
        }
    }
}
