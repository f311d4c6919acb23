/*
 * A click listener that routes each click to one of two static TripListFragment handlers, chosen
 * by the kind it was built with.
 */
package com.talvario.drivewell.app;

import android.view.View;

public final class TripListClickListener implements View.OnClickListener {
    public final int kind;
    public final TripListFragment fragment;

    public TripListClickListener(TripListFragment tripListFragment, int i) {
        this.kind = i;
        this.fragment = tripListFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        TripListFragment tripListFragment = this.fragment;
        // 0 goes to the info icon handler; any other value goes to the hint view handler.
        switch (i) {
            case 0:
                TripListFragment.onInfoIconClick(tripListFragment, view);
                return;
            default:
                TripListFragment.onHintViewClick(tripListFragment, view);
                return;
        }
    }
}
