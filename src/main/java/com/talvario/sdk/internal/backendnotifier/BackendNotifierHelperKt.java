/*
 * Treats numeric strings as timestamps to find the oldest tick time and to decide whether a
 * dataset counts as uploaded relative to it.
 */
package com.talvario.sdk.internal.backendnotifier;

import java.util.ArrayList;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class BackendNotifierHelperKt {

    /**
     * Entries that do not parse as a long are skipped, so {"200","x","150"} gives 150; an empty
     * set or one with no numeric entries gives null.
     */
    public static final Long getOldestTickTimeStamp(Set<String> tickCreationTimes) {
        ArrayList tickCreationTimesLong = new ArrayList();
        for (String tickCreationTime : tickCreationTimes) {
            Long longer = StringsKt.toLongOrNull(tickCreationTime);
            if (longer != null) {
                tickCreationTimesLong.add(longer);
            }
        }
        return CollectionsKt.minOrNull((Iterable<Long>) tickCreationTimesLong);
    }

    /**
     * Returns false only when both values are present and the dataset time is at or after the tick
     * time: with tick 150, "150" gives false while "120" or a non-numeric name gives true, and a
     * null tick time always gives true.
     */
    public static final boolean isDatasetUploaded(String dataset, Long tickCreationTime) {
        if (tickCreationTime != null) {
            Long datasetTime = StringsKt.toLongOrNull(dataset);
            if (datasetTime != null && datasetTime.longValue() >= tickCreationTime.longValue()) {
                return false;
            }
        }
        return true;
    }

}
