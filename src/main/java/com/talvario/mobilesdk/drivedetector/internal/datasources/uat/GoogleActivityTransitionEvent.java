/*
 * Adapts a Play services ActivityTransitionEvent to OsActivityTransitionEvent and tags it with a
 * boot count chosen by the caller.
 */
package com.talvario.mobilesdk.drivedetector.internal.datasources.uat;

import com.google.android.gms.location.ActivityTransitionEvent;

public final class GoogleActivityTransitionEvent implements OsActivityTransitionEvent {
    private final int bootCount;
    private final long elapsedRealtimeNanos;
    private final ActivityTransitionEvent src;

    public GoogleActivityTransitionEvent(ActivityTransitionEvent src, int bootCount) {
        this.src = src;
        this.bootCount = bootCount;
        // The elapsed time is copied once at construction, while activity and transition types are
        // read from src on each call.
        this.elapsedRealtimeNanos = src.getElapsedRealTimeNanos();
    }

    @Override // com.talvario.mobilesdk.drivedetector.internal.datasources.uat.OsActivityTransitionEvent
    public int getActivityType() {
        return this.src.getActivityType();
    }

    @Override // com.talvario.mobilesdk.drivedetector.internal.datasources.uat.OsActivityTransitionEvent
    public int getBootCount() {
        return this.bootCount;
    }

    @Override // com.talvario.mobilesdk.drivedetector.internal.datasources.uat.OsActivityTransitionEvent
    public long getElapsedRealtimeNanos() {
        return this.elapsedRealtimeNanos;
    }

    @Override // com.talvario.mobilesdk.drivedetector.internal.datasources.uat.OsActivityTransitionEvent
    public int getTransitionType() {
        return this.src.getTransitionType();
    }

    @Override
    public String toString() {
        return OsActivityTransitionResultPrettyKt.getPretty(this);
    }
}
