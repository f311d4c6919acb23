/*
 * Function used at two levels of the repeat chain in requestSummaries, carrying that call's
 * handler, repeat flag and log builder. Kind 0 turns a repeat index into the delay source from
 * SummaryNetworkHandler.retryWithLoggedTimes. Any other kind, 1 in requestSummaries, turns
 * repeatWhen's completion stream into SummaryNetworkHandler.repeatRequestWithRetry, which creates
 * a kind 0 instance for its flatMap.
 */
package com.talvario.drivewell.api;

import io.reactivex.Observable;

import io.reactivex.functions.Function;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SummaryRequestFunction implements Function {
    public final int kind;
    public final SummaryNetworkHandler handler;
    /**
     * The same AtomicBoolean and StringBuilder that handleResponse writes, so both stages work on
     * one request's state.
     */
    public final AtomicBoolean flag;
    public final StringBuilder builder;

    public SummaryRequestFunction(SummaryNetworkHandler summaryNetworkHandler, AtomicBoolean atomicBoolean, StringBuilder stringBuilder, int kind) {
        this.kind = kind;
        this.handler = summaryNetworkHandler;
        this.flag = atomicBoolean;
        this.builder = stringBuilder;
    }

    @Override
    public final Object apply(Object value) {
        SummaryNetworkHandler summaryNetworkHandler;
        AtomicBoolean atomicBoolean;
        StringBuilder stringBuilder;

        atomicBoolean = this.flag;
        summaryNetworkHandler = this.handler;
        stringBuilder = this.builder;
        switch (this.kind) {
        default:
                return SummaryNetworkHandler.repeatRequestWithRetry(summaryNetworkHandler, atomicBoolean, stringBuilder, (Observable<Object>) value);
        case 0:
                return SummaryNetworkHandler.retryWithLoggedTimes(summaryNetworkHandler, atomicBoolean, stringBuilder, (Integer) value);
        }
    }
}
