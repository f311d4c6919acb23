/*
 * Wraps one of four fetches as a Callable whose result is whatever the chosen static method
 * returns. Target and extra are untyped, and the code decides how both are cast. For example, code
 * 2 treats them as DwApp and String and returns the response headers.
 */
package com.talvario.drivewell.app;

import com.talvario.drivewell.api.InviteDriversApiHelper;
import com.talvario.drivewell.groups.GroupNetworkManager;
import com.talvario.sdk.types.ProcessedTripSummary;

import java.util.concurrent.Callable;

public final class DashboardTaskCallable implements Callable {
    public final /* synthetic */ int action;
    public final /* synthetic */ Object extra;
    public final /* synthetic */ Object target;

    public /* synthetic */ DashboardTaskCallable(int action, Object target, Object extra) {
        this.action = action;
        this.target = target;
        this.extra = extra;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int action = this.action;
        Object extra = this.extra;
        Object target = this.target;
        switch (action) {
            case 0:
                return DashboardFragment.fetchGroupScore((GroupNetworkManager) target, (String) extra);
            case 1:
                return DwApp.fetchUserProfilesForPolicy((DwApp) target, (InviteDriversApiHelper) extra);
            case 2:
                return DwApp.getResponseHeaders((DwApp) target, (String) extra);
            // Codes other than 0, 1 and 2 load the trip map from a TripDetailActivity and a
            // ProcessedTripSummary.
            default:
                return TripDetailActivity.loadTripMap((TripDetailActivity) target, (ProcessedTripSummary) extra);
        }
    }
}
