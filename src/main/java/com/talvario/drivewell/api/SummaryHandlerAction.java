package com.talvario.drivewell.api;

/**
 * The summary handler's background actions, picked by kind: 0 registers the handler's bus
 * subscriber, 1 fetches the summaries synchronously.
 */
public final class SummaryHandlerAction implements io.reactivex.functions.Action {

    public final int kind;
    public final SummaryNetworkHandler handler;

    public SummaryHandlerAction(SummaryNetworkHandler handler, int kind) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                SummaryNetworkHandler.registerBus(handler);
                break;
            default:
                handler.fetchSummaryDataSynchronous();
                break;
        }
    }
}
