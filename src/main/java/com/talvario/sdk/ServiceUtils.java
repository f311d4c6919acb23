package com.talvario.sdk;

import android.content.Context;

import com.talvario.sdk.types.NonStartReasons;

import java.util.List;

/**
 * The state of the trip service as the legacy code asks for it, from the SDK's non-start manager.
 */
public final class ServiceUtils {

    private ServiceUtils() {
    }

    /** Why trips can't be recorded now; empty when they can. */
    public static List<NonStartReasons> getNonStartReasons(Context context) {
        Sdk.throwIfNotInitialized();
        return SdkComponentImpl.getInstance().getNonStartManager().getNonStartReasons();
    }

    /** Bootstraps the trip detector again; tag names the caller in the log. */
    public static void restartDrivingMonitor(String tag, Context context) {
        CLog.i("ServiceUtils", "restartDrivingMonitor from " + tag);
        BgTripReceiver.bootstrap(tag, context);
    }

    /**
     * Run when the trip service has shut down. Its receivers, wake locks and location updates are
     * released by their owners before this; the service must not be started again from here (a
     * bootstrap would start it at once), so only the end is logged.
     */
    public static void cleanup(String tag, Context context) {
        CLog.i("ServiceUtils", "cleanup from " + tag + " running=" + CmtService.isRunning());
    }

    public static boolean isTripRecordingEnabled(Context context) {
        Sdk.throwIfNotInitialized();
        return SdkComponentImpl.getInstance().getNonStartManager().isTripRecordingEnabled();
    }
}
