/*
 * Supplies the device boot count and three clocks: wall time, elapsed time including deep sleep,
 * and uptime excluding deep sleep. The boot count is read once when the object is built and stays
 * fixed for its lifetime.
 */
package com.talvario.mobilesdk.drivedetector.util.tminternal.timeprovider;

import android.content.ContentResolver;
import android.os.SystemClock;
import android.provider.Settings;

import kotlin.jvm.internal.Intrinsics;

public final class TimeProviderImpl implements TimeProvider {
    private final int _bootCount;

    public TimeProviderImpl(ContentResolver contentResolver) {
        try {
            Intrinsics.checkNotNullParameter(contentResolver, "contentResolver");
            // getInt without a default throws the checked SettingNotFoundException when the
            // setting is absent, and sneakyThrow passes it on, so construction fails.
            this._bootCount = Settings.Global.getInt(contentResolver, "boot_count");
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public int bootCount() {
        return this._bootCount;
    }

    @Override
    public long elapsedRealtimeNanos() {
        return SystemClock.elapsedRealtimeNanos();
    }

    @Override
    public long systemMillis() {
        return System.currentTimeMillis();
    }

    @Override
    public long uptimeMillis() {
        return SystemClock.uptimeMillis();
    }

    // Rethrows any throwable, checked ones included, without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
