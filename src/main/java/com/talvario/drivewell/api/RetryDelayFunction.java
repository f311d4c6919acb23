/*
 * Serves two roles. As a one-argument Function it returns a UserGroup's created date and ignores
 * kind. As a zip combiner it drops its first argument and returns the retry index.
 */
package com.talvario.drivewell.api;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import com.talvario.drivewell.managers.models.UserGroup;

public final class RetryDelayFunction implements Function<Object, Object>, BiFunction<Object, Object, Object> {

    public final int kind;

    public RetryDelayFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object value) {
        return ((UserGroup) value).getCreatedDate();
    }

    @Override
    public final Object apply(Object value, Object retryCount) {
        switch (kind) {
            default: {
                return SummaryNetworkHandler.passThroughRetryCount(value, (Integer) retryCount);
            }
            // Kind 1, used for the error stream in repeatWithBackoff, casts the event to Throwable
            // first; other kinds accept any value.
            case 1:
                return SummaryNetworkHandler.returnRetryCount((Throwable) value, (Integer) retryCount);
        }
    }
}
