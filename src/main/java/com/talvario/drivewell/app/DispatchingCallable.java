/*
 * A Callable whose result comes from one of three static loaders, chosen by the constructor's int;
 * each loader gets the stored target cast to its own type. Case 0 needs a GroupNetworkManager, 1 a
 * DwApp, and any other value a TripDetailActivity.
 */
package com.talvario.drivewell.app;

import com.talvario.drivewell.groups.GroupNetworkManager;

import java.util.concurrent.Callable;

public final class DispatchingCallable implements Callable {
    public final int switching_field;
    public final Object target;

    public DispatchingCallable(int i, Object obj) {
        this.switching_field = i;
        this.target = obj;
    }

    @Override
    public final Object call() {
        // The loader's return value is handed back unchanged as the call result.
        switch (this.switching_field) {
            case 0:
                return DashboardFragment.fetchUserSummary((GroupNetworkManager) this.target);
            case 1:
                return DwApp.getTripsDatabase((DwApp) this.target);
            default:
                return TripDetailActivity.loadMapTripForRefresh((TripDetailActivity) this.target);
        }
    }
}
