/*
 * Observes LiveData for DashboardFragment and forwards each new value to one of eight static
 * fragment handlers, picked by the code given at construction. Because Observer is used raw, the
 * value arrives as Object. Each branch casts it to what its handler takes: GroupNetworkManager,
 * UserSummary, Boolean, ScoreHistoryResponse, Profile, FriendManager or String.
 */
package com.talvario.drivewell.app;

import androidx.lifecycle.Observer;

import com.talvario.drivewell.features.trends.data.model.ScoreHistoryResponse;
import com.talvario.drivewell.groups.GroupNetworkManager;
import com.talvario.drivewell.managers.FriendManager;
import com.talvario.drivewell.types.UserSummary;
import com.talvario.sdk.types.Profile;

public final class DashboardLiveDataObserver implements Observer {
    public final /* synthetic */ int action;
    public final /* synthetic */ DashboardFragment fragment;

    /**
     * The code must match the type the observed LiveData emits; a mismatch only shows up as
     * ClassCastException on the first change.
     */
    public /* synthetic */ DashboardLiveDataObserver(int action, DashboardFragment dashboardFragment) {
        this.action = action;
        this.fragment = dashboardFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        int action = this.action;
        DashboardFragment dashboardFragment = this.fragment;
        switch (action) {
            case 0:
                DashboardFragment.observeUserSummary(dashboardFragment, (GroupNetworkManager) value);
                return;
            case 1:
                DashboardFragment.forwardUserSummary(dashboardFragment, (UserSummary) value);
                return;
            case 2:
                DashboardFragment.handleVehicleClassFlowResult(dashboardFragment, (Boolean) value);
                return;
            case 3:
                DashboardFragment.handleTrendsResponse(dashboardFragment, (ScoreHistoryResponse) value);
                return;
            case 4:
                DashboardFragment.fetchTrendsHistory(dashboardFragment, (Profile) value);
                return;
            case 5:
                DashboardFragment.handleProfileEmail(dashboardFragment, (Profile) value);
                return;
            case 6:
                DashboardFragment.startFriendManager(dashboardFragment, (FriendManager) value);
                return;
            // Every code outside 0 to 6 treats the value as a String and passes it to
            // fetchTagProperties.
            default:
                DashboardFragment.fetchTagProperties(dashboardFragment, (String) value);
                return;
        }
    }
}
