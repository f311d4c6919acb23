/*
 * An RxJava Consumer bound to one DashboardFragment that passes each received item to a dashboard
 * handler chosen by the int given at construction. Case 0 expects a Long, 1 a Boolean, 2 a
 * Throwable, and any other value a DashboardConfig; an item of another type throws
 * ClassCastException in accept.
 */
package com.talvario.drivewell.app;

import com.talvario.drivewell.types.configuration.DashboardConfig;

public final class DashboardResultConsumer implements io.reactivex.functions.Consumer {
    public final int switching_field;
    public final DashboardFragment fragment;

    public DashboardResultConsumer(int i, DashboardFragment dashboardFragment) {
        this.switching_field = i;
        this.fragment = dashboardFragment;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.switching_field) {
            case 0:
                DashboardFragment.showTutorialDelayed(this.fragment, (Long) obj);
                return;
            case 1:
                DashboardFragment.handleLegacyBannerResult(this.fragment, (Boolean) obj);
                return;
            case 2:
                DashboardFragment.handleUserSummaryError(this.fragment, (Throwable) obj);
                return;
            // Any int other than 0, 1 or 2, negatives included, lands here.
            default:
                DashboardFragment.applyDashboardConfig(this.fragment, (DashboardConfig) obj);
                return;
        }
    }
}
