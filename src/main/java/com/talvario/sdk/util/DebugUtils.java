package com.talvario.sdk.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.talvario.sdk.AppConfiguration;
import com.talvario.sdk.CLog;

/**
 * Debug toasts of the SDK: each message is logged, and shown as a toast on the main thread when
 * the configuration allows toasts.
 */
public final class DebugUtils {

    private DebugUtils() {
    }

    public static void toast(final Context context, String tag, final String message, final boolean longDuration) {
        CLog.v(tag, "toast: " + message);
        if (!AppConfiguration.getConfiguration(context).canShowToasts()) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() ->
                Toast.makeText(context.getApplicationContext(), message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show());
    }
}
