/*
 * Bus events from the nested Subscriber (profile load, trip list change, transport mode change,
 * deregistration) update the shared fields mShortUserId, tripListSize, hasTripDetailsChanged and
 * mLastResponseHash, and they start requestSummaries. requestSummaries makes an asynchronous GET
 * that retries on error and repeats while the response is unchanged, with back-off built from the
 * static helpers and the small function classes of this package. The asynchronous path and
 * fetchSummaryDataSynchronous both pass through the isSyncRequired throttle. Both compare response
 * hashes, so parseResponse writes the cache file and notifies subscribers only for new content. No
 * request is made until a user id is known.
 */
package com.talvario.drivewell.api;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import io.reactivex.internal.functions.Functions;

import io.reactivex.schedulers.Schedulers;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.DwApplication;
import com.talvario.drivewell.app.configuration.ClientConfigurationManager;
import com.talvario.drivewell.managers.DataCacheManager;
import com.talvario.drivewell.managers.SummarySubscriber;
import com.talvario.drivewell.util.PathBuilder;
import com.talvario.sdk.CLog;
import com.talvario.sdk.ConnectionManager;
import com.talvario.sdk.PassThruRequester;
import com.talvario.sdk.bus.BusProvider;
import com.talvario.sdk.types.AuthStateChange;
import com.talvario.sdk.types.Profile;
import com.talvario.sdk.types.TripList;
import com.talvario.sdk.types.UserTransportationMode;


import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.joda.time.DateTime;

import com.squareup.otto.Subscribe;

/**
 * Fetches the user's trip summary from the server, caches it and notifies subscribers.
 * Data is requested again when the profile, the transport mode or the trip list changes.
 */
public class SummaryNetworkHandler {
    private final static String SEGMENT = "api/v1";

    // the short user id is appended after this segment
    private final static String SEGMENT_TYPE = "usertripmetrics";

    /**
     * Minimum gap in milliseconds that isSyncRequired allows between two fetches, unless a change
     * flag forces a fetch.
     */
    private static final long DELAY_LAST_SYNC = 1000L;

    private static final String TAG = "SummaryNetworkHandler";

    /**
     * Cache file that parseResponse overwrites with each new raw response body.
     */
    public static final String SUMMARIES_CACHE_FILENAME = "summaries_api.json";

    private final DwApplication mApplication;
    private final PassThruRequester mPassThruRequestor;

    private DataCacheManager mCacheManager;

    /**
     * Static, so every instance shares it and getLastUpdatedDate needs no instance; it holds the
     * class-load time until the first response is parsed.
     */
    private static Date mLastUpdated = new Date();
    /**
     * -1 means no fetch has been let through yet; otherwise it holds the wall-clock millis of the
     * last fetch that isSyncRequired allowed.
     */
    private long mLastSyncTimeAsMillis = -1;
    /**
     * -1 until a profile is loaded or forced in; every event handler and both request paths check
     * it before fetching.
     */
    private long mShortUserId = -1;

    private List<SummarySubscriber> mSummarySubscribers;
    /**
     * One-shot override of the throttle, set by a trip count or transport mode change and cleared
     * by the next isSyncRequired call.
     */
    private boolean hasTripDetailsChanged = false;
    /**
     * Last seen trip count; onTripListChanged compares against it to tell a real change from a
     * repeated event.
     */
    private int tripListSize = -1;

    /**
     * String hash of the last parsed response; -1 means none, so the next non-empty response is
     * always parsed.
     */
    private int mLastResponseHash = -1;

    @SuppressLint("CheckResult")
    public SummaryNetworkHandler(DwApplication application) {
        CLog.i(TAG, " Summary Network Handler Initialized");
        mApplication = application;
        mPassThruRequestor = PassThruRequester.get(application);
        mCacheManager = DataCacheManager.getDataCacheManagerInstance(mApplication);

        // The action runs on the main thread; its success and failure are only logged, through
        // SubscriptionAction(2) and ErrorLogConsumer(2).
        Completable.fromAction(new SummaryHandlerAction(this, 0))
            .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(new SubscriptionAction(2), new ErrorLogConsumer(2));

        // Assigned after the action above is scheduled, so notifySubscribers checks for null. The
        // copy-on-write list lets subscribers be added while another thread iterates it.
        mSummarySubscribers = new CopyOnWriteArrayList<>();
    }

    /**
     * The nested Subscriber receives bus events only after initBusProvider has registered it.
     */
    public static void registerBus(SummaryNetworkHandler summaryNetworkHandler) {
        summaryNetworkHandler.initBusProvider();
    }

    public static void logBusSubscribed() {
        CLog.v(TAG, "Subscribed to bus successfully");
    }

    public static void logBusSubscribeError(Throwable err) {
        CLog.e(TAG, "Error when subscribing to BUS", err);
    }

    private void initBusProvider() {
        BusProvider.getInstance().register(new SummaryNetworkHandler.Subscriber());
    }

    /**
     * Throttle shared by both fetch paths, synchronized because they read and write the same
     * fields. A pending change flag wins and is consumed without restamping. Otherwise a call at
     * least DELAY_LAST_SYNC after the last allowed one passes and restamps. Example: with the last
     * allowed fetch at 10000 ms, a call at 10600 ms gives 600 < 1000 and returns false, while a
     * call at 11200 ms returns true and stores 11200.
     */
    private synchronized boolean isSyncRequired() {
        long timeDiffLastSync;
        DateTime dateTime = new DateTime();
        if (hasTripDetailsChanged) {
            hasTripDetailsChanged = false;
            return true;
        } else {
            if (mLastSyncTimeAsMillis == -1) {
                // very first fetch is always required
                mLastSyncTimeAsMillis = new DateTime().getMillis();
                return true;
            } else {
                timeDiffLastSync = dateTime.getMillis() - mLastSyncTimeAsMillis;
                if (timeDiffLastSync < DELAY_LAST_SYNC) {
                    return false;
                } else {
                    mLastSyncTimeAsMillis = new DateTime().getMillis();
                    return true;
                }
            }
        }
    }

    /**
     * Inner, non-static class, so its handlers read and write the outer handler's fields; the
     * private constructor limits creation to SummaryNetworkHandler.
     */
    public class Subscriber {
        private Subscriber() {}

        @Subscribe
        public void onTripListChanged(TripList tripList) {
            // Ignores trip events that arrive before a user id is known, and empty trip lists.
            if (mShortUserId == -1 || tripList.trips.size() <= 0) {
                return;
            }

            // A new trip count forces a fetch past the throttle; the same count only runs the
            // io-thread action, and only when the application enables summary calls.
            if (tripListSize != tripList.trips.size()) {
                hasTripDetailsChanged = true;
                tripListSize = tripList.trips.size();
                requestSummaries(mShortUserId);
            } else {
                if (!mApplication.isSummaryCallEnabled()) {
                    return;
                }

                // The outcome goes to onSubscribeDone, which does nothing, or to onSubscribeError,
                // which logs it.
                Completable.fromAction(new SummaryHandlerAction(SummaryNetworkHandler.this, 1))
                    .subscribeOn(Schedulers.io())
                    .subscribe(new SubscriptionAction(0), new ErrorLogConsumer(0));
            }
        }

        public static void onSubscribeDone() {}

        public static void onSubscribeError(Throwable err) {
            CLog.e(TAG, " Error on getting summary data in sync manner when trip list changed ", err);
        }

        @Subscribe
        public void onProfileLoaded(Profile profile) {
            // Only a cached or successful profile counts, and only a new id triggers a request, so
            // repeated events for the same user do not refetch.
            if (profile.isCached() || profile.isSuccess) {
                if (profile.shortUserId != mShortUserId) {
                    CLog.i(TAG, "onProfileLoaded()");
                    mShortUserId = profile.shortUserId;
                    requestSummaries(mShortUserId);
                }
            }
        }

        @Subscribe
        public void onTransportModeChanged(UserTransportationMode mode) {
            if (mShortUserId != -1) {
                CLog.i(TAG, "onTransportModeChanged()");
                // The flag makes the next isSyncRequired return true even inside the one-second
                // window.
                hasTripDetailsChanged = true;
                requestSummaries(mShortUserId);
            }
        }

        @Subscribe
        public void onAuthStateChange(AuthStateChange authState) {
            if (authState == AuthStateChange.DEREGISTERED) {
                resetFlagsOnDeAuth();
            }
        }
    }

    /**
     * Clears the user id, hash and trip count, so after a new login the first profile event
     * refetches and its response is parsed as new; the throttle timestamp and mLastUpdated are
     * kept.
     */
    private void resetFlagsOnDeAuth() {
        mShortUserId = -1;
        mLastResponseHash = -1;
        tripListSize = -1;
    }

    /**
     * Blocking counterpart of requestSummaries, with no retry or repeat. It needs a positive id,
     * passes the same throttle, and parses only a non-empty body whose hash differs from the last
     * one. Non-success codes and exceptions are logged and not rethrown, so the caller gets no
     * failure signal.
     */
    public void fetchSummaryDataSynchronous() {
        if (mShortUserId <= 0) {
            return;
        }

        if (!isSyncRequired()) {
            return;
        }

        String url = buildUrl(mShortUserId);

        try {
            PassThruRequester.SynchronousResponse resp = mPassThruRequestor.synchronousRequest(
                PassThruRequester.REQUEST_METHOD.GET, url, null, null, null, true);

            if (resp.httpCode == PassThruRequester.REQUEST_METHOD.GET.getSuccessHttpResponseCode()) {
                String data = resp.response;
                // an empty response leaves the cached summary untouched
                if (!TextUtils.isEmpty(data)) {
                    CLog.i(TAG, "Received successful response for user summary at "+new DateTime());
                    int summariesResponseHash = data.hashCode();
                    if (mLastResponseHash == -1 || mLastResponseHash != summariesResponseHash) {
                        mLastResponseHash = summariesResponseHash;
                        parseResponse(data);
                        setLastUpdated(new Date());
                    }
                }
            } else {
                CLog.e(TAG, "Failed to retrieve user summary - request code "+resp.httpCode);
            }
        } catch (Exception e) {
            CLog.e(TAG, " Failed to retrieve user summary", e);
        }
    }

    /**
     * Saves the cache file before notifying, so the file already holds the new body when
     * subscribers are called; if saving throws, the error is logged and nobody is notified.
     */
    private synchronized void parseResponse(String response) {
        try {
            mCacheManager.saveJsonData(response, SUMMARIES_CACHE_FILENAME);
            // Notify subscribers of the changes
            notifySubscribers();
        } catch (Exception ex) {
            CLog.e(TAG, ex.getLocalizedMessage(), ex);
        }
    }

    private synchronized void setLastUpdated(Date updated) {
        mLastUpdated = updated;
    }

    public static Date getLastUpdatedDate() {
        return mLastUpdated;
    }

    /**
     * Builds a path from an empty base plus segments; for id 42 the segments are api/v1,
     * usertripmetrics and 42.
     */
    private String buildUrl(long id) {
        return PathBuilder.make("")
            .appendPathSegment(SEGMENT)
            .appendPathSegment(SEGMENT_TYPE)
            .appendPathSegment(id + "")
            .build();
    }

    public void forceRefreshProfileId(long profileId) {
        if (mShortUserId == -1) {
            mShortUserId = profileId;
        }
    }

    /**
     * Back-off base in seconds: the configured integer when the configuration manager exists and
     * has the key, otherwise 2.
     */
    private int getDefaultBaseTimeInterval() {
        String baseTimeKey = mApplication.getString(R.string.data_call_time_interval_base);
        ClientConfigurationManager clientConfigurationManager = DwApplication.mClientConfigManager;

        if (clientConfigurationManager != null && clientConfigurationManager.hasKey(baseTimeKey)) {
            return DwApplication.mClientConfigManager.getInteger(baseTimeKey);
        }

        return 2;
    }

    /**
     * Number of back-off steps, taken as the truncated base-2 logarithm of the configured maximum.
     * For example, 32 gives 5, 40 gives 5 (log2 40 ≈ 5.32) and 1 gives 0, which allows no retries
     * or repeats. Without a configured value the count is 5.
     */
    private int getDefaultMaxTimeIntervalPower() {
        String defaultMaxTimeIntervalPowerKey = mApplication.getString(R.string.data_call_max_time_interval_power);
        ClientConfigurationManager clientConfigurationManager = DwApplication.mClientConfigManager;

        if (clientConfigurationManager != null && clientConfigurationManager.hasKey(defaultMaxTimeIntervalPowerKey)) {
            int defaultMaximumPowerBase = DwApplication.mClientConfigManager.getInteger(defaultMaxTimeIntervalPowerKey);
            return (int) (Math.log(defaultMaximumPowerBase) / Math.log(2));
        }

        return 5;
    }

    // ########################################################################
    // HTTP REQUEST AND RETRY HANDLER
    // ########################################################################

    @SuppressLint("CheckResult")
    public void requestSummaries(long shortUserId) {
        // Checked before the throttle, so a call made without a network does not use up the
        // throttle window.
        if (!ConnectionManager.get(mApplication).isAnyNetworkAvailable()) {
            CLog.i(TAG, "No Connection Available");
            return;
        }

        String url = buildUrl(shortUserId);

        if (!isSyncRequired()) {
            return;
        }

        // Per-call state shared by handleResponse and the repeat chain. The flag says whether the
        // last response was unchanged and should be repeated; the builder collects the repeat
        // times for one log line.
        final AtomicBoolean shouldBuildRetryLog = new AtomicBoolean(false);
        final StringBuilder summaryRetryLogBuilder = new StringBuilder();

        // handleResponse runs in onNext, before the request completes, so when repeatWhen sees the
        // completion the flag already reflects the latest response.
        Observable<String> request = mPassThruRequestor.request(PassThruRequester.REQUEST_METHOD.GET, url, null, null, null, true)
            .subscribeOn(Schedulers.io());
        // failed requests are tried again with exponential back-off
        Observable<String> retriedRequest = request.retryWhen(new SummaryRetryFunction(this, 1));
        // the request is repeated with back-off while the response hash is unchanged
        retriedRequest.repeatWhen(
                new SummaryRequestFunction(this, shouldBuildRetryLog, summaryRetryLogBuilder, 1))
            .subscribe(
                response -> handleResponse(shouldBuildRetryLog, summaryRetryLogBuilder, (String) response),
                new ErrorLogConsumer(3),
                Functions.EMPTY_ACTION);
    }

    /**
     * An equal hash appends "seconds:0" to the log and asks for a repeat. A new hash, or the first
     * one after a reset, is parsed and stored, and it stops the repeats. An empty body leaves both
     * the flag and the log unchanged.
     */
    private void handleResponse(AtomicBoolean repeatRetryFlag, StringBuilder summaryRetryLog, String response) {
        if (!TextUtils.isEmpty(response)) {
            int summariesResponseHash = response.hashCode();
            long currentTimestamp = System.currentTimeMillis() / 1000;

            if (mLastResponseHash != -1 && mLastResponseHash == summariesResponseHash) {
                summaryRetryLog.append(currentTimestamp).append(":").append(0).append("\t");
                repeatRetryFlag.set(true);
            } else {
                mLastResponseHash = summariesResponseHash;
                parseResponse(response);
                repeatRetryFlag.set(false);
                CLog.i(TAG, " Received successful Response at " + currentTimestamp);
                setLastUpdated(new Date());
            }
        }
    }

    public static void logRequestError(Throwable throwable) {
        CLog.e(TAG, "Error making summary request" + throwable.getMessage(), throwable);
    }

    /**
     * repeatWhen handler: each completion is paired with the next index from 0 to the step count
     * minus one, so the default of 5 allows at most five repeats, and retryWithLoggedTimes decides
     * for each index whether to repeat and when.
     */
    public static ObservableSource<?> repeatRequestWithRetry(SummaryNetworkHandler handler, AtomicBoolean repeatRetryFlag, StringBuilder summaryRetryLog, Observable<Object> attempts) {
        return attempts
            .zipWith(Observable.range(0, handler.getDefaultMaxTimeIntervalPower()), new RetryDelayFunction(2))
            .flatMap(new SummaryRequestFunction(handler, repeatRetryFlag, summaryRetryLog, 0));
    }

    /**
     * retryWhen handler: each error is zipped with an index from the same range, giving five
     * delayed retries by default. When the range runs out the zipped stream completes, and
     * retryWhen then completes the request instead of passing the error on.
     */
    public static ObservableSource<?> repeatWithBackoff(SummaryNetworkHandler handler, Observable<Throwable> attemptChallenge) {
        return attemptChallenge
            .zipWith(Observable.range(0, handler.getDefaultMaxTimeIntervalPower()), new RetryDelayFunction(1))
            .flatMap(new SummaryRetryFunction(handler, 0));
    }

    /**
     * The delay is the base raised to the retry index, in seconds: with base 2, indices 0 to 4
     * wait 1, 2, 4, 8 and 16 seconds.
     */
    public static ObservableSource<Long> retryDelay(SummaryNetworkHandler handler, Integer retryCount) {
        CLog.i(TAG, " Retry time: " + retryCount);
        long timeExponential = (long) Math.pow(handler.getDefaultBaseTimeInterval(), retryCount);
        return Observable.timer(timeExponential, TimeUnit.SECONDS);
    }

    /**
     * With the flag set, it appends "time:attempt", where time is now plus the delay, and waits
     * base^index seconds before the repeat. For index 2, base 2 and now 1000 it appends 1004:3 and
     * waits 4 seconds. With the flag clear, it logs the collected times and returns an empty
     * source, so no repeat follows.
     */
    public static ObservableSource<Long> retryWithLoggedTimes(SummaryNetworkHandler handler, AtomicBoolean repeatRetryFlag, StringBuilder summaryRetryLog, Integer retryCount) {
        if (repeatRetryFlag.get()) {
            long currentTimestamp = System.currentTimeMillis() / 1000;
            summaryRetryLog.append((long)(currentTimestamp + Math.pow(handler.getDefaultBaseTimeInterval(), retryCount)));
            summaryRetryLog.append(":");
            summaryRetryLog.append(retryCount + 1);
            summaryRetryLog.append("\t");
            return Observable.timer((long) Math.pow(handler.getDefaultBaseTimeInterval(), retryCount), TimeUnit.SECONDS);
        } else {
            CLog.i(TAG, " Logged Times: " + summaryRetryLog.toString());
            return Observable.empty();
        }
    }

    /**
     * Zip combiners that drop the event and keep the range index as the retry count.
     */
    public static Integer returnRetryCount(Throwable ignored, Integer retryCount) {
        return retryCount;
    }

    public static Integer passThroughRetryCount(Object ignored, Integer retryCount) {
        return retryCount;
    }

    // ########################################################################
    // Subscribe all the summary changes notification
    // ########################################################################

    private void notifySubscribers() {
        // Skips null entries; the loop iterates a snapshot, so a subscriber added during it is
        // first notified on the next change.
        if (mSummarySubscribers == null) {
            return;
        }

        for (SummarySubscriber subscriber : mSummarySubscribers) {
            if (subscriber != null) {
                subscriber.notifyOnSummaryDataChanged();
            }
        }
    }

    /**
     * Allows to subscribe to this callback as a way to get notification of any summary changes
     */
    public void subscribeToSummaryChanges(SummarySubscriber subscriber) {
        // Duplicates are not checked, so a subscriber added twice is notified twice for each
        // change.
        mSummarySubscribers.add(subscriber);
    }
}
