/*
 * Reports whether the device's Android API level is at or above fixed thresholds by comparing
 * Build.VERSION.SDK_INT with the platform's named version codes; each check reads the level on
 * every call and keeps no state.
 */
package com.talvario.mobilesdk.drivedetector.util.internal.buildversion;

import android.os.Build;

import com.talvario.mobilesdk.drivedetector.util.tminternal.buildversion.BuildVersion;

public final class BuildVersionImpl implements BuildVersion {

    @Override
    public boolean isAndroid28OrNewer() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    @Override
    public boolean isAndroid29OrNewer() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    @Override
    public boolean isAndroid30OrNewer() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    @Override
    public boolean isAndroid31OrNewer() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }

    @Override
    public boolean isAndroid33OrNewer() {
        // Example: a device on API level 32 gets true from isAndroid31OrNewer but false here,
        // since TIRAMISU is 33.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }

    @Override
    public boolean isAndroid34OrNewer() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE;
    }
}
