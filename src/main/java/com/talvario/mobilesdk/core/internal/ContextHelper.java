package com.talvario.mobilesdk.core.internal;

import android.content.ContentResolver;
import android.content.Context;

import app.sensor.SensorHelpers;

/**
 * Both methods reject a null Context and a null result with a named failure at this call, not
 * later in a dependent.
 */
public final class ContextHelper {
    public static final ContextHelper INSTANCE = new ContextHelper();

    private ContextHelper() {
    }

    public final ContentResolver getContentResolver(Context context) {
        SensorHelpers.checkParameterNotNull(context, "context");
        ContentResolver contentResolver = context.getContentResolver();
        SensorHelpers.checkNotNullMessage(contentResolver, "getContentResolver(...)");
        return contentResolver;
    }

    @AppPackageName
    public final String getPackageName(Context context) {
        SensorHelpers.checkParameterNotNull(context, "context");
        String packageName = context.getPackageName();
        SensorHelpers.checkNotNullMessage(packageName, "getPackageName(...)");
        return packageName;
    }
}
