/*
 * Click listener that forwards a click to one of four static TripDetailActivity handlers, passing
 * the activity and the clicked view. The handler is chosen by an action code given at
 * construction.
 */
package com.talvario.drivewell.app;

import android.view.View;

public final class TripDetailClickListener implements View.OnClickListener {
    public final int action;
    public final TripDetailActivity activity;

    public TripDetailClickListener(TripDetailActivity tripDetailActivity, int action) {
        this.action = action;
        this.activity = tripDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        // Codes 0, 1 and 2 select exit, center-map and swipe-left. Every other value, not only 3,
        // goes to swipe-right.
        switch (this.action) {
            case 0:
                TripDetailActivity.onInteractiveExitClick(this.activity, view);
                return;
            case 1:
                TripDetailActivity.onCenterMapClick(this.activity, view);
                return;
            case 2:
                TripDetailActivity.onSwipeLeftClick(this.activity, view);
                return;
            default:
                TripDetailActivity.onSwipeRightClick(this.activity, view);
                return;
        }
    }
}
