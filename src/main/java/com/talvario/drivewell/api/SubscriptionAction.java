/*
 * Completion Action that picks one callback by kind: 0 calls
 * SummaryNetworkHandler.Subscriber.onSubscribeDone, 1 calls DrivesApiHandler.logBusInitialized,
 * and any other kind calls SummaryNetworkHandler.logBusSubscribed.
 */
package com.talvario.drivewell.api;

public final class SubscriptionAction implements io.reactivex.functions.Action {

    public final int kind;

    public SubscriptionAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                SummaryNetworkHandler.Subscriber.onSubscribeDone();
                break;
            case 1:
                DrivesApiHandler.logBusInitialized();
                break;
            // The SummaryNetworkHandler constructor uses kind 2, which ends up here.
            default:
                SummaryNetworkHandler.logBusSubscribed();
                break;
        }
    }
}
