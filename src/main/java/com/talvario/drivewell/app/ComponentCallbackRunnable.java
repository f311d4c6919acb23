/*
 * Defers one of three actions as a Runnable. The int given at construction picks the action, and
 * the stored ComponentCallbacks is cast to whatever type that action needs.
 */
package com.talvario.drivewell.app;

import android.content.ComponentCallbacks;

public final class ComponentCallbackRunnable implements Runnable {
    public final int kind;
    public final ComponentCallbacks target;

    public ComponentCallbackRunnable(ComponentCallbacks componentCallbacks, int i) {
        this.kind = i;
        this.target = componentCallbacks;
    }

    @Override
    public final void run() {
        int i = this.kind;
        ComponentCallbacks componentCallbacks = this.target;
        // Kind 0 expects a DwApplication and kind 1 a SummaryTripListFragment. Every other value
        // goes to TripDetailActivity, so a wrong pairing only fails when run is called.
        switch (i) {
            case 0:
                TabFragment.ViewPagerListener.fetchSummaries((DwApplication) componentCallbacks);
                return;
            case 1:
                ((SummaryTripListFragment) componentCallbacks).refreshUI();
                return;
            default:
                TripDetailActivity.initMapFragment((TripDetailActivity) componentCallbacks);
                return;
        }
    }
}
