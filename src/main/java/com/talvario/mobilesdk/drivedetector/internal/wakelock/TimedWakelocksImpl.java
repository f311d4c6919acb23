package com.talvario.mobilesdk.drivedetector.internal.wakelock;

import android.os.PowerManager;

import com.talvario.mobilesdk.drivedetector.logger.tminternal.Logger;
import com.talvario.mobilesdk.drivedetector.logger.tminternal.LoggersKt;

import kotlin.Pair;

import l5.a_2;

import app.sensor.c0_2;

public final class TimedWakelocksImpl implements TimedWakelocks {
    private final Logger log = LoggersKt.logger("DD.TimedWakelock");
    private final PowerManager powerManager;

    public TimedWakelocksImpl(PowerManager powerManager) {
        this.powerManager = powerManager;
    }

    @Override // com.talvario.mobilesdk.drivedetector.internal.wakelock.TimedWakelocks
    public void addRequest_VtjQ1oo(long timeout, String tag) {
        try {
            // Flag 1 is PowerManager.PARTIAL_WAKE_LOCK; each request gets a new lock that is
            // released only by its timeout.
            PowerManager.WakeLock newWakeLock = this.powerManager.newWakeLock(1, tag);
            newWakeLock.acquire(a_2.e(timeout));
        } catch (Throwable throwable) {
            this.log.e("acquireWakeLock failed", c0_2.F(new Pair("tag", tag)), throwable);
        }
    }
}
