package com.talvario.sdk.util;

import android.os.Build;

import java.io.File;

/**
 * Whether the phone looks rooted: a build signed with test keys, or an su binary in one of the
 * usual places. The SDK records a device event for it at trip start.
 */
public final class RootUtil {

    private static final String[] SU_PATHS = {
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su",
            "/data/local/xbin/su", "/data/local/bin/su", "/data/local/su", "/su/bin/su",
            "/system/app/Superuser.apk"
    };

    private RootUtil() {
    }

    public static boolean isDeviceRooted() {
        String tags = Build.TAGS;
        if (tags != null && tags.contains("test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
