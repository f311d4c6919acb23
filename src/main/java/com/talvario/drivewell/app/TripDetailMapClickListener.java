/*
 * Click listener that forwards a click to a static TripDetailActivity handler, passing the
 * activity and the GoogleMap captured at construction, so a map instance must already exist when
 * it is built. Action 0 selects the map-control handler, and any other code selects the next-issue
 * handler.
 */
package com.talvario.drivewell.app;

import android.view.View;

import com.google.android.gms.maps.GoogleMap;

public final class TripDetailMapClickListener implements View.OnClickListener {
    public final int action;
    public final TripDetailActivity activity;
    public final GoogleMap map;

    public TripDetailMapClickListener(TripDetailActivity tripDetailActivity, GoogleMap map, int action) {
        this.action = action;
        this.activity = tripDetailActivity;
        this.map = map;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        GoogleMap map = this.map;
        TripDetailActivity tripDetailActivity = this.activity;
        switch (action) {
            case 0:
                TripDetailActivity.onMapControlClick(tripDetailActivity, map, view);
                return;
            default:
                TripDetailActivity.onNextIssueClick(tripDetailActivity, map, view);
                return;
        }
    }
}
