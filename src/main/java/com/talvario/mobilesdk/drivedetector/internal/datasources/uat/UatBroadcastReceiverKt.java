/*
 * Summarizes an Intent's activity-transition payload as a small map from transition-type names to
 * activity-type names, built with the same formatters the event printers use, and collapses any
 * failure to null.
 */
package com.talvario.mobilesdk.drivedetector.internal.datasources.uat;

import android.content.Intent;

import com.talvario.mobilesdk.drivedetector.internal.datasources.activity.OsActivityRecognitionResultPrettyKt;
import com.google.android.gms.location.ActivityTransitionEvent;
import com.google.android.gms.location.ActivityTransitionResult;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import kotlin.jvm.internal.Intrinsics;

public final class UatBroadcastReceiverKt {
    // Maps each transition type of the intent's result to its activity type; null if reading the intent fails
    static final Map<String, String> asCallSite(Intent intent) {
        Map map;
        try {
            ActivityTransitionResult result = ActivityTransitionResult.extractResult(intent);
            // A missing result or event list is treated as no events and gives an empty map, not
            // null.
            if (result == null || result.getTransitionEvents() == null) {
                map = MapsKt.emptyMap();
            } else {
                Iterable iterable = result.getTransitionEvents();
                // Capacity is derived from the event count by MapsKt.mapCapacity and then raised to at least
                // 16.
                int expandCapacity = kotlin.collections.MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                // With three events, for example, the derived capacity is below 16, so 16 is used.
                if (expandCapacity < 16) {
                    expandCapacity = 16;
                }
                LinkedHashMap linkedHashMap = new LinkedHashMap(expandCapacity);
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    ActivityTransitionEvent activityTransitionEvent = (ActivityTransitionEvent) it.next();
                    Pair pair = new Pair(OsActivityTransitionResultPrettyKt.getPrettyActivityTransitionType(activityTransitionEvent.getTransitionType()), OsActivityRecognitionResultPrettyKt.getPrettyActivityType(activityTransitionEvent.getActivityType()));
                    // Keys are transition names, so a later event with the same transition
                    // overwrites an earlier one: ENTER for two different activities keeps only the
                    // last, and the map holds at most three keys (ENTER, EXIT, ?).
                    linkedHashMap.put(pair.getFirst(), pair.getSecond());
                }
                map = linkedHashMap;
            }
            return map;
        } catch (Throwable th) {
            // The failure object is built and discarded; callers see only null.
            ResultKt.createFailure(th);
            return null;
        }
    }
}
