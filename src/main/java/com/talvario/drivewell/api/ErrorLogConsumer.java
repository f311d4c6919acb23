/*
 * Error Consumer that routes a Throwable to one logging method chosen by kind. Kind 0 goes to
 * SummaryNetworkHandler.Subscriber.onSubscribeError, 1 to DrivesApiHandler.logBusInitFailure, 2 to
 * SummaryNetworkHandler.logBusSubscribeError, and any other kind to
 * SummaryNetworkHandler.logRequestError.
 */
package com.talvario.drivewell.api;

import io.reactivex.functions.Consumer;

public final class ErrorLogConsumer implements Consumer {

    public final int kind;

    public ErrorLogConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object throwable) {
        switch (kind) {
            case 0:
                SummaryNetworkHandler.Subscriber.onSubscribeError((Throwable) throwable);
                break;
            case 1:
                DrivesApiHandler.logBusInitFailure((Throwable) throwable);
                break;
            case 2:
                SummaryNetworkHandler.logBusSubscribeError((Throwable) throwable);
                break;
            // Kind 3, which requestSummaries uses, lands here.
            default:
                SummaryNetworkHandler.logRequestError((Throwable) throwable);
                break;
        }
    }
}
