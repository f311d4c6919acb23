package com.talvario.sdk.internal.impact;

import com.talvario.sdk.SdkComponentImpl;

import com.talvario.sdk.util.BackoffDecision;

/**
 * The delay before the next retry of an impact upload.
 */
public interface ImpactUploadRetryDelayProvider {

    BackoffDecision backOff(ImpactSequenceData impactSequenceData);

    /** The ImpactUploadRetryDelayProvider of the initialised SDK. */
    static ImpactUploadRetryDelayProvider get() {
        return SdkComponentImpl.getInstance().getImpactUploadRetryDelayProvider();
    }
}
