/*
 * Adapts a Play Services ActivityRecognitionResult to OsActivityRecognitionResult, adding the boot
 * count supplied by the caller. Probable activities are wrapped once, at construction, into
 * AndroidDetectedActivity objects and kept in source order, so the extension functions that read
 * the first entry see the same one the source listed first; timestamps are read from the source on
 * demand.
 */
package com.talvario.mobilesdk.drivedetector.internal.datasources.activity;

import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.DetectedActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class AndroidActivityRecognitionResult implements OsActivityRecognitionResult {
    private final int bootCount;
    private final List<OsDetectedActivity> probableActivities;
    private final ActivityRecognitionResult src;

    public AndroidActivityRecognitionResult(ActivityRecognitionResult src, int bootCount) {
        Intrinsics.checkNotNullParameter(src, "src");
        this.src = src;
        this.bootCount = bootCount;
        List<DetectedActivity> probableActivities = src.getProbableActivities();
        Intrinsics.checkNotNullExpressionValue(probableActivities, "getProbableActivities(...)");
        Iterable<DetectedActivity> iterable = probableActivities;
        // collectionSizeOrDefault returns the list's size here, so the ArrayList is created with
        // exactly enough capacity; 10 is used only for non-collection iterables.
        ArrayList<OsDetectedActivity> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (DetectedActivity activity : iterable) {
            arrayList.add(new AndroidDetectedActivity(activity));
        }
        this.probableActivities = arrayList;
    }

    @Override // com.talvario.mobilesdk.drivedetector.internal.datasources.activity.OsActivityRecognitionResult
    public int getBootCount() {
        return this.bootCount;
    }

    @Override // com.talvario.mobilesdk.drivedetector.internal.datasources.activity.OsActivityRecognitionResult
    public long getElapsedRealtimeNanos() {
        // Converts milliseconds to nanoseconds: 1,500 ms becomes 1,500,000,000 ns, so precision
        // below a millisecond is always zero.
        return this.src.getElapsedRealtimeMillis() * 1000000;
    }

    @Override // com.talvario.mobilesdk.drivedetector.internal.datasources.activity.OsActivityRecognitionResult
    public List<OsDetectedActivity> getProbableActivities() {
        return this.probableActivities;
    }

    @Override // com.talvario.mobilesdk.drivedetector.internal.datasources.activity.OsActivityRecognitionResult
    public long getTime() {
        return this.src.getTime();
    }

    public String toString() {
        return OsActivityRecognitionResultPrettyKt.getPretty(this);
    }
}
