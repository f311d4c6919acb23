package com.talvario.drivewell.app;

import com.squareup.otto.Subscribe;
import com.talvario.sdk.types.TripList;

/**
 * The trips tab when summaries are on (TabFragment puts it in the trip list's place, DwApp.SCREENS names it): the
 * trip list in its summaries form, which TripListFragment draws while summaries are on (the summary header card,
 * trips opened by day). The bus finds only the handlers a class declares itself, so this class declares the list's
 * two.
 */
public class SummaryTripListFragment extends TripListFragment {

    @Subscribe
    @Override
    public void onTripListChanged(TripList tripList) {
        super.onTripListChanged(tripList);
    }

    @Subscribe
    @Override
    public void onLeaveTripsEvent(TabFragment.LeaveTripsEvent leaveTripsEvent) {
        super.onLeaveTripsEvent(leaveTripsEvent);
    }
}
