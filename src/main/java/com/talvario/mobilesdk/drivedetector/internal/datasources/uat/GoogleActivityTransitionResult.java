/*
 * Wraps a Play services ActivityTransitionResult, converting its events into
 * GoogleActivityTransitionEvent objects up front so callers get OsActivityTransitionEvent views
 * that all carry one shared boot count.
 */
package com.talvario.mobilesdk.drivedetector.internal.datasources.uat;

import com.google.android.gms.location.ActivityTransitionEvent;
import com.google.android.gms.location.ActivityTransitionResult;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class GoogleActivityTransitionResult implements OsActivityTransitionResult {
    private final List<GoogleActivityTransitionEvent> transitionEvents;
    private final ActivityTransitionResult src;

    public GoogleActivityTransitionResult(ActivityTransitionResult src, int bootCount) {
        this.src = src;
        List transitionEvents = src.getTransitionEvents();
        Iterable<ActivityTransitionEvent> iterable = transitionEvents;
        // The list is presized from the source collection's size, or 10 if the iterable is not a
        // Collection.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (ActivityTransitionEvent activityTransitionEvent : iterable) {
            // Every event gets the same bootCount, taken once by the caller, and source order is
            // preserved.
            arrayList.add(new GoogleActivityTransitionEvent(activityTransitionEvent, bootCount));
        }
        this.transitionEvents = arrayList;
    }

    @Override // com.talvario.mobilesdk.drivedetector.internal.datasources.uat.OsActivityTransitionResult
    public List<GoogleActivityTransitionEvent> getTransitionEvents() {
        return this.transitionEvents;
    }

    @Override
    public String toString() {
        return OsActivityTransitionResultPrettyKt.getPretty(this);
    }
}
