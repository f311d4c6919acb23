/*
 * Function for the error retry chain of requestSummaries. Kind 0 turns a retry index into the
 * timer from SummaryNetworkHandler.retryDelay. Any other kind, 1 in requestSummaries, wraps
 * retryWhen's error stream with SummaryNetworkHandler.repeatWithBackoff, which creates a kind 0
 * instance for its flatMap.
 */
package com.talvario.drivewell.api;

import io.reactivex.Observable;

import io.reactivex.functions.Function;

public final class SummaryRetryFunction implements Function {
    public final int kind;
    public final SummaryNetworkHandler handler;

    public SummaryRetryFunction(SummaryNetworkHandler summaryNetworkHandler, int kind) {
        this.kind = kind;
        this.handler = summaryNetworkHandler;
    }

    @Override
    public final Object apply(Object value) {
        SummaryNetworkHandler summaryNetworkHandler = this.handler;
        switch (this.kind) {
        default:
                return SummaryNetworkHandler.repeatWithBackoff(summaryNetworkHandler, (Observable<Throwable>) value);
        case 0:
                return SummaryNetworkHandler.retryDelay(summaryNetworkHandler, (Integer) value);
        }
    }
}
