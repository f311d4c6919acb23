package com.talvario.drivewell.managers;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvario.drivewell.api.SummaryNetworkHandler;
import com.talvario.drivewell.api.database.DbAccessLayer;
import com.talvario.drivewell.api.pojo.DriveDetailsNew;
import com.talvario.drivewell.api.pojo.EventV1;
import com.talvario.drivewell.api.pojo.TripMetric;
import com.talvario.sdk.CLog;
import com.talvario.sdk.types.MapEventType;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

/**
 * Holds the distraction figures of the summary data; screens and the dashboard card redraw on
 * every getMetricsUpdates() event, which each summary change sends. The figures of one trip come
 * from its events in the trip cache (TripsDb); the week's figures (this week by day, and last week)
 * are summed from the day totals of the cached summaries after each summary change.
 */
public class DistractionManager implements SummarySubscriber {
    private static final String TAG = "DistractionManager";
    private final PublishSubject<Boolean> mMetricsUpdates = PublishSubject.create();
    private final Context mContext;

    /** PHONE_MOVED events per day of the current week, first day of the week first. */
    private volatile int[] mWeekDailyCounts = new int[7];
    private volatile long mWeekSeconds;
    private volatile int mLastWeekCount;

    public DistractionManager(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        refreshWeeks();
    }

    public int[] getCurrentWeekDailyCounts() {
        return mWeekDailyCounts.clone();
    }

    public int getCurrentWeekDistractionCount() {
        int total = 0;
        for (int count : mWeekDailyCounts) {
            total += count;
        }
        return total;
    }

    public long getCurrentWeekDistractionSeconds() {
        return mWeekSeconds;
    }

    public int getLastWeekDistractionCount() {
        return mLastWeekCount;
    }

    public Observable<Boolean> getMetricsUpdates() {
        return mMetricsUpdates;
    }

    @Override
    public void notifyOnSummaryDataChanged() {
        refreshWeeks();
    }

    /** Sums the two weeks on the io scheduler, then tells the screens. */
    private void refreshWeeks() {
        if (!(mContext instanceof Application)) {
            mMetricsUpdates.onNext(Boolean.TRUE);
            return;
        }
        Completable.fromAction(this::sumWeeks)
                .subscribeOn(Schedulers.io())
                .subscribe(() -> mMetricsUpdates.onNext(Boolean.TRUE),
                        e -> CLog.e(TAG, "Unable to sum the week's distractions: " + e.getMessage()));
    }

    private void sumWeeks() throws Exception {
        Calendar weekStart = Calendar.getInstance();
        weekStart.set(Calendar.DAY_OF_WEEK, weekStart.getFirstDayOfWeek());
        weekStart.set(Calendar.HOUR_OF_DAY, 0);
        weekStart.set(Calendar.MINUTE, 0);
        weekStart.set(Calendar.SECOND, 0);
        weekStart.set(Calendar.MILLISECOND, 0);
        if (weekStart.getTimeInMillis() > System.currentTimeMillis()) {
            weekStart.add(Calendar.WEEK_OF_YEAR, -1);
        }
        long thisWeek = weekStart.getTimeInMillis();
        weekStart.add(Calendar.WEEK_OF_YEAR, -1);
        long lastWeek = weekStart.getTimeInMillis();
        long day = 24L * 60 * 60 * 1000;

        int[] daily = new int[7];
        long seconds = 0;
        int lastWeekCount = 0;
        // The day totals of the summaries that notified the change (usertripmetrics: a page of
        // results, each a day's date and its TripMetric totals).
        String summaries = DataCacheManager.getDataCacheManagerInstance(mContext)
                .loadJsonData(SummaryNetworkHandler.SUMMARIES_CACHE_FILENAME);
        JsonElement page = summaries == null ? null : JsonParser.parseString(summaries);
        JsonArray days = page != null && page.isJsonObject() && page.getAsJsonObject().has("results")
                ? page.getAsJsonObject().getAsJsonArray("results") : new JsonArray();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        for (JsonElement element : days) {
            JsonObject dayTotals = element.getAsJsonObject();
            if (!dayTotals.has("date")) {
                continue;
            }
            long start = dateFormat.parse(dayTotals.get("date").getAsString()).getTime();
            if (start < lastWeek) {
                continue;
            }
            TripMetric metric = new Gson().fromJson(dayTotals, TripMetric.class);
            if (start < thisWeek) {
                lastWeekCount += metric.phoneMotionEvents;
            } else {
                daily[(int) Math.min(6, (start - thisWeek) / day)] += metric.phoneMotionEvents;
                seconds += Math.round(metric.phoneMotionSeconds);
            }
        }
        mWeekDailyCounts = daily;
        mWeekSeconds = seconds;
        mLastWeekCount = lastWeekCount;
    }

    /**
     * The number of the trip's stored events per event type; a trip that is not in the cache
     * gives an empty map.
     */
    public Map<MapEventType, Integer> calculateTripEventsCount(String driveId) {
        Map<MapEventType, Integer> counts = new EnumMap<>(MapEventType.class);
        for (EventV1 event : getTripEvents(driveId)) {
            if (event.mapEventType != null) {
                Integer count = counts.get(event.mapEventType);
                counts.put(event.mapEventType, count == null ? 1 : count + 1);
            }
        }
        return counts;
    }

    /**
     * The seconds the phone was in use while driving: the summed duration of the trip's
     * PHONE_MOVED events.
     */
    public long calculatePhoneDistractionDuration(String driveId) {
        double seconds = 0;
        for (EventV1 event : getTripEvents(driveId)) {
            if (event.mapEventType == MapEventType.PHONE_MOVED) {
                seconds += event.durationSec;
            }
        }
        return Math.round(seconds);
    }

    /**
     * The cache refuses reads on the main thread, so the read runs on the io scheduler and the
     * caller waits for it.
     */
    private List<EventV1> getTripEvents(String driveId) {
        if (driveId == null || !(mContext instanceof Application)) {
            return Collections.emptyList();
        }
        try {
            DriveDetailsNew drive = Maybe.fromCallable(() -> new DbAccessLayer((Application) mContext).getJoinedDriveForId(driveId))
                    .subscribeOn(Schedulers.io())
                    .blockingGet();
            if (drive == null || drive.eventsList == null) {
                return Collections.emptyList();
            }
            return drive.eventsList;
        } catch (RuntimeException e) {
            CLog.e(TAG, "Unable to read the events of drive " + driveId + ": " + e.getMessage());
            return Collections.emptyList();
        }
    }
}
