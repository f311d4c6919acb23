package com.talvario.drivewell.managers;

import android.content.Context;

import com.squareup.otto.Subscribe;
import com.talvario.drivewell.api.SummaryNetworkHandler;
import com.talvario.sdk.CLog;
import com.talvario.sdk.bus.BusProvider;
import com.talvario.sdk.types.ProcessedTripSummary;
import com.talvario.sdk.types.TripList;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Keeps the user's trip summaries as SummaryNetworkHandler last cached them; reloaded on every
 * summary change. It also keeps the latest trip list, for the trips of the visible day.
 */
public class SummaryManager implements SummarySubscriber {
    private static final String TAG = "SummaryManager";

    private final DataCacheManager mCacheManager;
    private String mSummariesJson;
    private List<ProcessedTripSummary> mTrips = new ArrayList<>();

    public SummaryManager(Context context) {
        mCacheManager = DataCacheManager.getDataCacheManagerInstance(context);
        BusProvider.getInstance().register(this);
    }

    @Subscribe
    public void onTripListChanged(TripList tripList) {
        mTrips = tripList != null && tripList.trips != null ? new ArrayList<>(tripList.trips) : new ArrayList<>();
    }

    /**
     * The trips of the visible day, in trip list order. No screen picks another day, so the
     * visible day is today (device time).
     */
    public List<ProcessedTripSummary> getTripsForVisibleDate() {
        Calendar day = Calendar.getInstance();
        List<ProcessedTripSummary> trips = new ArrayList<>();
        for (ProcessedTripSummary trip : mTrips) {
            if (trip.start == null || trip.start.ts == null) {
                continue;
            }
            Calendar start = Calendar.getInstance();
            start.setTime(trip.start.ts);
            if (start.get(Calendar.YEAR) == day.get(Calendar.YEAR) && start.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR)) {
                trips.add(trip);
            }
        }
        return trips;
    }

    @Override
    public synchronized void notifyOnSummaryDataChanged() {
        try {
            mSummariesJson = mCacheManager.loadJsonData(SummaryNetworkHandler.SUMMARIES_CACHE_FILENAME);
        } catch (Exception e) {
            CLog.e(TAG, "Unable to load the cached summaries", e);
        }
    }
}
