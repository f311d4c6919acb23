package com.talvario.drivewell.api;

import L4.d_2;

public final class ErrorLogConsumer implements d_2 {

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
            default:
                SummaryNetworkHandler.logRequestError((Throwable) throwable);
                break;
        }
    }
}
