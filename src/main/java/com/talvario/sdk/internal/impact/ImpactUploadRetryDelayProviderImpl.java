/*
 * Counts the retry delays requested for each impact sequence and asks the exponential backoff for
 * the delay that matches that count. backOff reads the stored count, which is 0 when absent,
 * stores the count plus one and passes the old count on. The first request for a sequence
 * therefore uses attempt 0, and later requests use 1, 2 and so on.
 */
package com.talvario.sdk.internal.impact;

import com.talvario.sdk.util.BackoffDecision;

import java.util.LinkedHashMap;
import java.util.Map;

import app.sensor.SensorHelpers;

public final class ImpactUploadRetryDelayProviderImpl implements ImpactUploadRetryDelayProvider {
    private final ImpactUploadExponentialBackoff exponentialBackoff;
    /**
     * Keys compare by ImpactSequenceData's equals and hashCode, and this class never removes an
     * entry.
     */
    private final Map<ImpactSequenceData, Integer> retryCounts = new LinkedHashMap<>();

    public ImpactUploadRetryDelayProviderImpl(ImpactUploadExponentialBackoff exponentialBackoff) {
        SensorHelpers.checkParameterNotNull(exponentialBackoff, "exponentialBackoff");
        this.exponentialBackoff = exponentialBackoff;
    }

    @Override
    public BackoffDecision backOff(ImpactSequenceData impactSequenceData) {
        SensorHelpers.checkParameterNotNull(impactSequenceData, "impactSequenceData");
        Map<ImpactSequenceData, Integer> map = this.retryCounts;
        Integer valueOf = Integer.valueOf(0);
        Object obj = map.getOrDefault(impactSequenceData, valueOf);
        int intValue = ((Number) obj).intValue();
        Map<ImpactSequenceData, Integer> map2 = this.retryCounts;
        Integer valueOf2 = Integer.valueOf(intValue + 1);
        map2.put(impactSequenceData, valueOf2);
        return this.exponentialBackoff.backOff(intValue);
    }
}
