/*
 * Stateless singleton for two Context lookups, the content resolver and the package name. Each
 * lookup requires a non-null context and also checks that the platform returned a non-null value.
 */
package com.talvario.mobilesdk.core.internal;

import android.content.ContentResolver;
import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class ContextHelper {
    /**
     * Only instance; the private constructor prevents others.
     */
    public static final ContextHelper INSTANCE = new ContextHelper();

    private ContextHelper() {
    }

    public final ContentResolver getContentResolver(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        ContentResolver contentResolver = context.getContentResolver();
        // Guards against a null from the platform before returning it as a non-null value.
        Intrinsics.checkNotNullExpressionValue(contentResolver, "getContentResolver(...)");
        return contentResolver;
    }

    @AppPackageName
    public final String getPackageName(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String packageName = context.getPackageName();
        Intrinsics.checkNotNullExpressionValue(packageName, "getPackageName(...)");
        return packageName;
    }
}
