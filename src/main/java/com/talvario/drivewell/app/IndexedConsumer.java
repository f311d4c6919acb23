/*
 * Routes values from RxJava streams to one of several fixed handlers, picked by an index set at
 * construction, so one Consumer type can serve many subscriptions. Most indexes pass a Throwable
 * to a logging or error handler. Others pass a configuration, a user summary, a map or a string to
 * their receiver, and one clears a trips database. The index never changes after construction, so
 * every accept call on an instance takes the same branch.
 */
package com.talvario.drivewell.app;

import com.talvario.drivewell.api.database.TripsDb;
import com.talvario.drivewell.app.configuration.ClientConfiguration;
import com.talvario.drivewell.types.UserSummary;

import java.util.Map;

public final /* synthetic */ class IndexedConsumer implements io.reactivex.functions.Consumer {
    /**
     * Chooses the branch in accept. Values 0 to 16 each have their own case; any other value,
     * negative ones included, falls to the default.
     */
    public final /* synthetic */ int caseIndex;

    public /* synthetic */ IndexedConsumer(int i) {
        this.caseIndex = i;
    }

    @Override
    public final void accept(Object obj) {
        // Each case casts obj to the type its handler takes, so a value of the wrong type for this
        // instance's index fails with ClassCastException.
        switch (this.caseIndex) {
            case 0:
                DwApp.Subscriber.logTripCacheError((Throwable) obj);
                return;
            case 1:
                DwApplication$3.logCompanyConfigSuccess((ClientConfiguration) obj);
                return;
            case 2:
                DwApplication$3.logCompanyConfigError((Throwable) obj);
                return;
            case 3:
                DwApplication$4.logUserConfigSuccess((ClientConfiguration) obj);
                return;
            case 4:
                DwApplication$4.logUserConfigError((Throwable) obj);
                return;
            case 5:
                DashboardFragment.postUserSummary((UserSummary) obj);
                return;
            case 6:
                DistractionSummaryFragment.onUpdateFailed((Throwable) obj);
                return;
            case 7:
                DwApp.logDiscountFetchError((Throwable) obj);
                return;
            case 8:
                DwApp.onMapReceived((Map) obj);
                return;
            case 9:
                DwApp.logServerTimeError((Throwable) obj);
                return;
            // Index 10 is the only case that acts on the value itself, wiping every table of the
            // database it receives.
            case 10:
                ((TripsDb) obj).clearAllTables();
                return;
            case 11:
                DwApp.logImpactListenerError((Throwable) obj);
                return;
            case 12:
                DwApplication.reportRxError((Throwable) obj);
                return;
            case 13:
                HelpFragment.onStringReceived((String) obj);
                return;
            case 14:
                InviteDriversFragment.onValidationError((Throwable) obj);
                return;
            case 15:
                SummaryTripListFragment.onError((Throwable) obj);
                return;
            case 16:
                TripDetailActivity.logRefreshError((Throwable) obj);
                return;
            default:
                TripDetailActivity.logShowTripError((Throwable) obj);
                return;
        }
    }
}
