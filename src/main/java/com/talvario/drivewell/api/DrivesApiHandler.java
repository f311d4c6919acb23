/*
 * Keeps a local database of drive records in step with a V1 drives web service and fills in
 * reverse-geocoded start and end text for each drive. A trip-list change enters through
 * onTripListChangedApp, which checks for a network and a two-second buffer. It then either retries
 * earlier failed detail URLs, or pages through the drive-link list and compares each link's detail
 * URL with the one cached in shared preferences under the drive id. Details for new or changed
 * drives are requested on an IO scheduler, and each response is written to the database, its self
 * link cached, its failure entry cleared and, when enabled, reverse geocoded. After a pass with no
 * recorded failures, drive ids stored locally but absent from the current trip list are purged,
 * and a bus subscriber forces the next full fetch when the transportation mode changes.
 */
package com.talvario.drivewell.api;

import static com.talvario.sdk.PassThruRequester.REQUEST_METHOD.GET;

import io.reactivex.disposables.Disposable;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;

import io.reactivex.schedulers.Schedulers;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Geocoder;
import android.text.TextUtils;
import android.util.Log;

import com.talvario.drivewell.adapters.GeocodeAdapter;
import com.talvario.drivewell.api.database.DbAccessLayer;
import com.talvario.drivewell.api.pojo.DriveV1;
import com.talvario.drivewell.api.pojo.ReverseGeoCodes;
import com.talvario.drivewell.interfaces.ForceRefreshDrive;
import com.talvario.drivewell.types.ResultSegment;
import com.talvario.drivewell.types.groups.DriveLink;
import com.talvario.drivewell.types.groups.TripLabel;
import com.talvario.drivewell.util.ConfigUtils;
import com.talvario.drivewell.util.PathBuilder;
import com.talvario.drivewell.util.Utils;
import com.talvario.sdk.CLog;
import com.talvario.sdk.ConnectionManager;
import com.talvario.sdk.PassThruRequester;
import com.talvario.sdk.UserManager;
import com.talvario.sdk.bus.BusProvider;
import com.talvario.sdk.types.ProcessedTripSummary;
import com.talvario.sdk.types.TripSummary;
import com.talvario.sdk.types.UserTransportationMode;
import com.talvario.sdk.util.Sp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.internal.observers.EmptyCompletableObserver;
import io.reactivex.internal.operators.flowable.FlowableInternalHelper;
import io.reactivex.internal.subscribers.LambdaSubscriber;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

import com.squareup.otto.Subscribe;

public class DrivesApiHandler {

    public static final String TAG = "DrivesApiHandler";
    // Query parameter and preference keys
    private static final String USER_ID_KEY = "user_id";
    /**
     * Query parameter carrying the date from Utils.getStartDate, so the link list only covers the
     * kept number of days.
     */
    private static final String DRIVE_START_KEY = "trip_start_lb";
    private static final String ORDERING_KEY = "ordering";
    private static final String HIDE_KEY = "hide";
    private static final String AFTER_DATE_KEY = "after_date";
    /**
     * Preference key holding the display language used for the last geocoding; a different current
     * language triggers a bulk re-geocode.
     */
    private static final String GEO_CODED_LANGUAGE = "com.talvario.drivewell.GEOCODED_LANGUAGE_APP";
    /**
     * Set only after a bulk geocode for migration completes; until then each cache check runs that
     * bulk geocode again.
     */
    private static final String MIGRATED_TO_DB_V_3 = "MIGRATED_TO_DB_V_3";
    /**
     * Written at the end of every checkCacheUpdates; while it is unset, every listed drive is
     * treated as new.
     */
    private static final String MIGRATED_TO_DB_V_5 = "MIGRATED_TO_DB_V_5";
    private static final String DRIVES_END_POINT = "/api/v1/drives/";
    private static final String DRIVE_LABELS_END_POINT = "/api/v1/drive_labels/";
    /**
     * Gson needs a TypeToken to see the generic argument of ResultSegment at runtime, which
     * erasure would otherwise drop.
     */
    private static final Type DRIVES_RESULT_SEGMENT_TYPE = new
            TypeToken<ResultSegment<DriveLink>>() {}.getType();
    private static final Type DRIVE_LINK_TYPE = new
            TypeToken<DriveLink>() {}.getType();
    private static final Type DRIVE_LABELS_RESULT_SEGMENT_TYPE = new
            TypeToken<ResultSegment<TripLabel>>() {}.getType();
    private final static Type DRIVE_LABEL_TYPE = new
            TypeToken<TripLabel>() {}.getType();
    /**
     * Lazily created by getInstance; the purge task also reaches this same instance through it.
     */
    private static DrivesApiHandler mDrivesApiHandler;
    private Subscriber mSubscriber = null;
    /**
     * Collects links across every page of one fetch; updateSetWithDriveLinks replaces it with an
     * empty list after reading it.
     */
    private List<DriveLink> mDriveLinksResponseList = new ArrayList<>();
    /**
     * Arms the purge: getChangedDriveDetails clears it when it schedules a purge, and
     * purgeDatabase sets it again when no trip list is held.
     */
    private boolean mShouldPurgeDatabase = true;
    /**
     * Minimum gap between accepted syncs: a call 1500 ms after the last accepted one is dropped,
     * one at 2000 ms or later goes ahead.
     */
    private static final long SYNC_BUFFER_TIME_MILLIS = 2000;
    private static DateTime mLastSyncTime;
    /**
     * One-shot flag, static so the bus subscriber can set it; shouldFetchTripList consumes it.
     */
    private static boolean mShouldForceFetch = false;

    /**
     * Only a positive value adds the start-date filter to the drives URL.
     */
    private int mNumberOfDaysToKeep;

    /**
     * Last trip list accepted for a full pass; its size is compared with the next call's, and it
     * is set to null when fetching links fails so that the next non-empty list differs and forces
     * a refetch.
     */
    private List<ProcessedTripSummary> mTripListSdk;

    private Set<String> mChangedDrivesUrlSet;
    /**
     * Keys are detail URLs whose request failed; values are always FALSE here, so only the keys
     * matter. Hashtable methods are synchronized, as IO-thread callbacks update it.
     */
    private Map<String, Boolean> mFailedDriveUrlMap;
    private CompositeDisposable mCompositeDisposable;

    private PassThruRequester mPassThruRequestor;
    private DbAccessLayer mDbAccessLayer;

    private Geocoder mGeoCoder;
    private GeocodeAdapter mGeocodeAdapter;

    /**
     * Drive ids loaded from the database for a purge; while non-empty, performTripPurge treats a
     * purge as already queued and returns.
     */
    private HashSet<String> mAllDriveIdsHashSetPurge;

    private static final boolean SHOULD_PRINT_PURGED_DRIVE_IDS = false;
    /**
     * Monitor and flag shared by handleGeoCodeRefreshBlockingFashion and
     * handleMigrationReverseGeoCoding to block the caller until a bulk geocode ends.
     */
    private final Object reverseGeoLock = new Object();
    private transient boolean releaseLock = false;
    /**
     * Refreshed from configuration on every onTripListChangedApp call.
     */
    private boolean mIsReverseGeoCodingEnabled = true;
    private final Gson mGson = new Gson();
    private final SharedPreferences mSharePref = Sp.get();

    @SuppressLint("CheckResult")
    private DrivesApiHandler() {
        if (mChangedDrivesUrlSet == null) {
            mChangedDrivesUrlSet = new HashSet<>();
        }

        if (mFailedDriveUrlMap == null) {
            mFailedDriveUrlMap = new Hashtable<>();
        }

        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }

        if (mAllDriveIdsHashSetPurge == null) {
            mAllDriveIdsHashSetPurge = new HashSet<>();
        }
        final String storedDays = "30";
        // Reads the days of drives to keep from preferences, with 30 given as the fallback.
        mNumberOfDaysToKeep = Sp.getPreferenceAsPositiveInteger(mSharePref, 30, "number_days_to_keep_trip", storedDays);
        // Register the bus subscriber on the main thread
        Completable.fromAction(this::initBusOnMainThread).subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(DrivesApiHandler::logBusInitialized, DrivesApiHandler::logBusInitFailure);
    }

    /**
     * Recreates the container if needed and ignores null disposables.
     */
    private void addToCompositeDisposable(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }

        if (disposable != null) {
            mCompositeDisposable.add(disposable);
        }
    }

    /**
     * Returns true only with a network and when at least SYNC_BUFFER_TIME_MILLIS have passed since
     * the last accepted call; accepting records the current time, so a second call within two
     * seconds is refused even if the first one returns early afterwards.
     */
    private boolean areSyncPrerequisitesMet(Context context) {
        final ConnectionManager connectionManager = ConnectionManager.get(context);
        if (connectionManager.isAnyNetworkAvailable()) {
            // Skip syncs requested within the buffer time of the last one
            if (mLastSyncTime == null
                    || ((new DateTime()).getMillis() - mLastSyncTime.getMillis() >= SYNC_BUFFER_TIME_MILLIS)) {
                mLastSyncTime = new DateTime();
                return true;
            }
        }
        return false;
    }

    /**
     * Deletes every stored drive id that performTripPurge collected but the current trip list does
     * not contain. Without a trip list nothing is deleted; the purge is only re-armed for the next
     * full pass.
     */
    public void purgeDatabase() {
        if (mTripListSdk == null) {
            mShouldPurgeDatabase = true;
        } else {
            // The list is copied before iterating, and the id set is copied for the delete and
            // then cleared, which lets a later performTripPurge queue again.
            final List<ProcessedTripSummary> tempTripListSdk = new ArrayList<>(mTripListSdk);
            for (TripSummary trip : tempTripListSdk) {
                mAllDriveIdsHashSetPurge.remove(trip.driveId);
            }

            mDbAccessLayer.deleteMultipleTrips(new HashSet<>(mAllDriveIdsHashSetPurge));
            if (SHOULD_PRINT_PURGED_DRIVE_IDS) {
                printDrivesToPurge();
            }
            mAllDriveIdsHashSetPurge.clear();
        }

    }

    /**
     * Entry point for a changed trip list: it refuses calls that fail the network or timing check,
     * retries failures when the list size is unchanged, and otherwise runs a full cache check.
     */
    public void onTripListChangedApp(List<ProcessedTripSummary> tripListSdk, Context context,
                                     Application application) {
        mIsReverseGeoCodingEnabled = ConfigUtils.isReverseGeoCodingEnabledV1(context);
        if (!areSyncPrerequisitesMet(context)) {
            return;
        }
        // In this branch mTripListSdk keeps its old value, and the geocoders are not created, so
        // reverse geocoding on the retry path only runs if an earlier full pass made them.
        if (!shouldFetchTripList(tripListSdk.size(), context)) {
            // Only retry the drives that failed before
            if ((mFailedDriveUrlMap != null) && (mFailedDriveUrlMap.size() > 0)) {
                initRequestAndDb(context, application);
                getFailedDriveDetails();
            }
            return;
        }
        // Stored before fetching so the next call compares against it; fetchDriveLinks resets it
        // to null on failure.
        mTripListSdk = tripListSdk;
        initRequestAndDb(context, application);
        initGeoCodersIfRequired(context);
        checkCacheUpdates(context);
    }

    private void checkCacheUpdates(Context context) {
        // With 30 days kept, the URL carries user_id set to the current user and the start-date
        // parameter from Utils.getStartDate.
        final PathBuilder drivesUrlBuilder = BaseEndPointsV1.DRIVES.buildUrl()
                .appendQueryParameter(USER_ID_KEY, "" + UserManager.get(context).getUserID());

        if (mNumberOfDaysToKeep > 0) {
            drivesUrlBuilder.appendQueryParameter(DRIVE_START_KEY, Utils.getStartDate(mNumberOfDaysToKeep));
        }
        String fetchDrivesURI = drivesUrlBuilder.build();
        // Let us clear the previous failures before making another attempt for fetch
        mFailedDriveUrlMap = new Hashtable<>();
        // Let us populate the V1 Drive list. We will not get key-level details,
        // but we can check if there is any version change.
        fetchDriveLinks(fetchDrivesURI);

        // True only while the V5 flag is unset, which makes updateSetWithDriveLinks queue every
        // listed drive on that pass.
        final boolean isDbMigrated = !mSharePref.getBoolean(MIGRATED_TO_DB_V_5, false);

        final List<DriveLink> driveLinksResponseListCopy = new ArrayList<>(mDriveLinksResponseList);
        updateSetWithDriveLinks(driveLinksResponseListCopy, isDbMigrated);

        // Requests run asynchronously; the purge decision inside sees only failures recorded by
        // the time the loop ends.
        getChangedDriveDetails();

        if (mIsReverseGeoCodingEnabled) {
            CLog.i(TAG, "Reverse GeoCoding enabled");
            checkReverseGeoCodingRequired();
        }
        // After the first pass, later passes compare cached URLs instead of refetching everything.
        mSharePref.edit().putBoolean(MIGRATED_TO_DB_V_5, true).apply();
    }

    /**
     * Check if we need to perform a bulk reverse geo-coding to the entire list
     * Perform this check only for following scenarios
     * 1. Everytime user changes the locale of the phone
     * 2. If this is database was migrated to a newer version
     */
    private void checkReverseGeoCodingRequired() {
        // Example: previous session "English", now "Deutsch" resets geocode status and re-geocodes
        // all drives, blocking until done. On the first run the language is only stored, and the
        // migration check below still applies.
        final String localePrefString = GEO_CODED_LANGUAGE;
        final String localeOnPhonePreviousSession = mSharePref.getString(localePrefString, null);
        final String currentLocaleLanguage = Locale.getDefault().getDisplayLanguage();
        if (localeOnPhonePreviousSession == null ) {
            // Set Locale here so that next time we can use this
            mSharePref.edit().putString(localePrefString, currentLocaleLanguage).apply();
        } else if (!currentLocaleLanguage.equalsIgnoreCase(localeOnPhonePreviousSession)) {
            CLog.i(TAG, "User changed language from " + localeOnPhonePreviousSession + " to " + currentLocaleLanguage);
            mSharePref.edit().putString(localePrefString, currentLocaleLanguage).apply();
            mDbAccessLayer.resetGeoCodeStatus();
            CLog.i(TAG, " Performing bulk reverse geocoding due to locale changed");
            handleGeoCodeRefreshBlockingFashion(true);
            // The locale path returns before the migration check, and its completion does not set
            // the V3 flag.
            return;
        }
        final boolean isGeoCodeParsedDBMigrated = mSharePref.getBoolean(MIGRATED_TO_DB_V_3,
                false);
        if (!isGeoCodeParsedDBMigrated) {
          CLog.i(TAG, " Performing bulk reverse geocoding due to db migration");
          handleGeoCodeRefreshBlockingFashion(false);
        }
    }

    /**
     * The stored self link is the value that updateSetWithDriveLinks later compares with the
     * listed detail URL for this drive id.
     */
    private void clearAndUpdateSharedPref(DriveV1 driveInfo) {
        if (driveInfo.driveLink != null && !TextUtils.isEmpty(driveInfo.driveLink.self)) {
            mSharePref.edit().putString(driveInfo.id, driveInfo.driveLink.self).apply();
        } else {
            CLog.e(TAG, " Cannot find drivelink.self. This should not have happened");
        }
    }

    /**
     * Parses a drive fetched elsewhere and writes it with a synchronous insert on the calling
     * thread. If the database layer was never created, nothing happens, including the refresh
     * callback.
     */
    public synchronized void syncForcedFetchDriveDetails(String response,
                                                         ForceRefreshDrive refreshDrive) {
        final Type type = new TypeToken<DriveV1>() {}.getType();
        final DriveV1 info = mGson.fromJson(response, type);
        // For sync we update the database in the same thread.

        if (mDbAccessLayer != null) {
            mDbAccessLayer.insertDriveDataSynchronous(info);
            // Remove an old Long cache value before storing the drive link
            if (mSharePref.getAll().get(info.id) instanceof Long) {
                mSharePref.edit().remove(info.id).commit();
            }
            clearAndUpdateSharedPref(info);

            if (info.driveLink != null && info.driveLink.self != null) {
                updateFailedDrivesMap(info.driveLink.self, true);
            }

            if (mIsReverseGeoCodingEnabled) {
                // perform reverse geo-coding
                handleReverseGeoCoding(info, false);
            }

            if (refreshDrive != null) {
                refreshDrive.handleForceRefresh();
            }
        }
    }

    /**
     * Blocking GET of one page of drive links; appends its results and recurses into the next URL,
     * one call per page. A failure on any page nulls mTripListSdk, and pages already appended stay
     * in the list.
     */
    private synchronized void fetchDriveLinks(String fetchDrivesURI) {
        try {
            PassThruRequester.SynchronousResponse response =
                    mPassThruRequestor.synchronousRequest(GET, fetchDrivesURI, null, null, null, true);
            if (isResponseValid(response)) {
                final ResultSegment<DriveLink> driveLinkResultSegment = mGson.fromJson(response.response,
                        getDrivesResultSegmentType());
                // A page with null results ends paging without marking a failure.
                if (driveLinkResultSegment.results == null) {
                    return;
                }
                mDriveLinksResponseList.addAll(driveLinkResultSegment.results);
                if (driveLinkResultSegment.next != null) {
                    fetchDriveLinks(driveLinkResultSegment.next);
                }
            } else {
                mTripListSdk = null;
                CLog.e(TAG, " fetchDriveLinks failed with code" + response.httpCode + " " +
                        response.response);
            }
        } catch(Exception e) {
            mTripListSdk = null;
            CLog.e(TAG, " Failed when fetching drive links using V1 ", e);
        }
    }

    /**
     * Starts an asynchronous GET on an IO thread; success goes to handleDriveDetailsResponse, and
     * an error records the URI as failed. The synchronized modifier only covers the dispatch, not
     * the response.
     */
    private synchronized void fetchDrivesFromLinks(String uri) {
        if (uri == null) return;
        CLog.i(TAG, "Requesting drive for " + uri);
        addToCompositeDisposable(mPassThruRequestor
                .request(GET, uri, null, null, null, true)
                .subscribeOn(Schedulers.io())
                .subscribe(response -> handleDriveDetailsResponse(response), throwable -> {
                    CLog.e(TAG, " Unable to get drive: " + uri, throwable);
                    updateFailedDrivesMap(uri, false);
                }, Functions.EMPTY_ACTION));
    }

    private synchronized void handleDriveDetailsResponse(String response) {
        // This function can be run in multiple threads and db calls
        // should be atomic. Adding a synchronized block to prevent
        // the execution of code from multiple threads.

        final Type type = new TypeToken<DriveV1>() {}.getType();
        final DriveV1 info = mGson.fromJson(response, type);
        // Written to the database before the self link is cached, so a URL is only cached for a
        // drive that was inserted.
        updateDatabaseLayer(info);
        clearAndUpdateSharedPref(info);

        if (info.driveLink != null && info.driveLink.self != null) {
            updateFailedDrivesMap(info.driveLink.self, true);
        }

        if (mIsReverseGeoCodingEnabled) {
            // perform reverse geo-coding
            handleReverseGeoCoding(info, false);
        }
    }

    /**
     * Dispatches a request for every changed URL, then schedules a purge only when no failure is
     * recorded and the purge flag is armed.
     */
    private void getChangedDriveDetails() {
        for (String uri : mChangedDrivesUrlSet) {
            fetchDrivesFromLinks(uri);
        }

        // If we have any pending urls we still don't want to purge the database.
        if ((mFailedDriveUrlMap != null) && (mFailedDriveUrlMap.size() > 0)) {
            return;
        }

        try {
            if (mShouldPurgeDatabase) {
                // Run the purge on a background scheduler (the code gives no delay amount)
                Completable.fromAction(() -> {
                            // The flag is cleared inside the background action, so a second pass
                            // that starts before the action runs can schedule another purge.
                            mShouldPurgeDatabase = false;
                            getInstance().performTripPurge();
                        }).subscribeOn(Schedulers.io())
                        .subscribe(new EmptyCompletableObserver());

            }
        } catch (Exception e) {
            CLog.e(TAG, "Unable to purge database trips");
        }

    }

    /**
     * Retries every failed URL; the keys are copied first because response callbacks add and
     * remove entries while the loop runs.
     */
    private void getFailedDriveDetails() {
        if (mFailedDriveUrlMap == null) {
            return;
        }

        final List<String> failedDriveLinks = new ArrayList<>(mFailedDriveUrlMap.keySet());
        for (String link : failedDriveLinks) {
            fetchDrivesFromLinks(link);
        }
    }

    /**
     * Lazy creation without locking.
     */
    public static DrivesApiHandler getInstance() {
        if (mDrivesApiHandler == null) {
            mDrivesApiHandler = new DrivesApiHandler();
        }
        return mDrivesApiHandler;
    }

    /**
     * Only the exact success code for GET counts; any other code, including other 2xx codes,
     * counts as a failure.
     */
    private boolean isResponseValid(PassThruRequester.SynchronousResponse response) {
        return response.httpCode == GET.getSuccessHttpResponseCode();
    }

    static void logBusInitFailure(Throwable e) {
        CLog.e(TAG, "Unable to initialize Bus in Drives Handler");
    }

    static void logBusInitialized() {
        Log.i(TAG, "Bus successfully initialized");
    }

    /**
     * Each object is created once; the Geocoder keeps the default locale current at that moment.
     */
    private void initGeoCodersIfRequired(Context context) {
        if (mGeoCoder == null) {
            mGeoCoder = new Geocoder(context, Locale.getDefault());
        }

        if (mGeocodeAdapter == null) {
            mGeocodeAdapter = new GeocodeAdapter(context);
        }
    }

    private void initDatabaseAccessLayerIfRequired(Application application) {
        if (mDbAccessLayer == null) {
            mDbAccessLayer = new DbAccessLayer(application);
        }
    }

    private void initRequestAndDb(Context context, Application application) {
        getPassThruRequestor(context);
        initDatabaseAccessLayerIfRequired(application);
    }

    /**
     * Runs on the main thread, through the constructor's Completable, and registers at most once.
     */
    private void initBusOnMainThread() {
        if (mSubscriber == null) {
            mSubscriber = new Subscriber();
            BusProvider.getInstance().register(mSubscriber);
        }
    }

    /**
     * Loads all stored drives on an IO thread, adds their ids to the purge set and calls
     * purgeDatabase for each emitted list. A non-empty set means a purge is already in progress.
     */
    private void performTripPurge() {
        if ((mDbAccessLayer != null) && (mAllDriveIdsHashSetPurge != null)) {
            // We return if this trip purge task has already been queued before.
            if (mAllDriveIdsHashSetPurge.size() > 0) {
                return;
            }
            final Flowable<List<DriveV1>> allTripsAsFlowable = mDbAccessLayer.getAllTripsAsFlowable();
            final Flowable<List<DriveV1>> tripsOnBackground = allTripsAsFlowable.subscribeOn(Schedulers.io());
            final LambdaSubscriber subscriber = new LambdaSubscriber<>(trips -> {
                try {
                    for (DriveV1 drive : (List<DriveV1>) trips) {
                        mAllDriveIdsHashSetPurge.add(drive.id);
                    }
                    // Runs after the ids are collected, so purgeDatabase deletes those not in the
                    // current trip list and clears the set.
                    purgeDatabase();
                } catch (Exception e) {
                    CLog.e(TAG, "Failed to get driveIds from local database", e);
                }
            }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, FlowableInternalHelper.RequestMax.INSTANCE);
            tripsOnBackground.subscribe(subscriber);
            addToCompositeDisposable(subscriber);
        }
    }

    /**
     * Logs the count, then each id on its own line.
     */
    private void printDrivesToPurge() {
        if (mAllDriveIdsHashSetPurge == null) {
            return;
        }
        Iterator set = mAllDriveIdsHashSetPurge.iterator();
        final String newLine  = "\n";
        final StringBuilder purgeDrivePrintBuilder = new StringBuilder();
        purgeDrivePrintBuilder.append("Number of Drives to purge: ");
        int sizeToPurge = mAllDriveIdsHashSetPurge.size();
        purgeDrivePrintBuilder.append(sizeToPurge);
        purgeDrivePrintBuilder.append(newLine);
        while(set.hasNext()){
            purgeDrivePrintBuilder.append(set.next());
            purgeDrivePrintBuilder.append(newLine);
        }
        CLog.i(TAG, purgeDrivePrintBuilder.toString());
    }

    /**
     * Given the current instance of this object, if the mShouldForceFetch flag is
     * true, we return true by force;
     * Else we check if the local Trip List Count is equal to the Trip List Count fetched from the
     * SDK. If they are not equal, we fetch the entire list and then ultimately refresh the
     * objects as required.
     *
     * @param sdkTripListCount The size of the trip summary list as fetched in the SDK
     * @return True if any of the condition is true as documented above
     */
    private boolean shouldFetchTripList(int sdkTripListCount, Context context) {
        // The forced fetch applies to one call only, because the flag is cleared when it is read.
        if (DrivesApiHandler.mShouldForceFetch) {
            DrivesApiHandler.mShouldForceFetch = false;
            return true;
        }
        int localTripListSize = 0;
        if (mTripListSdk != null) {
            localTripListSize = mTripListSdk.size();
        }
        CLog.i(TAG, " Local Trip List Size: " + localTripListSize +
                " Sdk Trip List Size: " + sdkTripListCount);

        // If any one of the sizes are zero or sizes are equal, we won't fetch the entire list
        // from V1.
        if ((sdkTripListCount == 0) || (sdkTripListCount == localTripListSize)) {
            return false;
        }
        return true;
    }

    /**
     * A null key is ignored; removal only touches an existing key, and a failure stores the key
     * with FALSE.
     */
    private synchronized void updateFailedDrivesMap(String key, boolean remove) {
        if (key == null) {
            return;
        }
        if (mFailedDriveUrlMap != null) {
            if (remove && mFailedDriveUrlMap.containsKey(key)) {
                mFailedDriveUrlMap.remove(key);
            } else if (!remove) {
                mFailedDriveUrlMap.put(key, Boolean.FALSE);
            }
        }
    }

    // Update the set with the detail URLs of drives that are new or have changed.
    private void updateSetWithDriveLinks(List<DriveLink> driveLinksResponseList, boolean isDbMigrated) {
        final Map<String,?> currSharePrefKeys = mSharePref.getAll();
        String driveIdUrl;
        DriveLink currentLink;
        for (int j = 0; j < driveLinksResponseList.size(); j++) {
            currentLink = driveLinksResponseList.get(j);
            if ((currentLink != null) && (currentLink.id != null)) {
                if (currentLink.links == null) {
                    CLog.e(TAG, "_links is null for current drive. Skipping current drive");
                    continue;
                }

                if (TextUtils.isEmpty(currentLink.links.detail)) {
                    CLog.e(TAG, "_links.detail is null for current drive. Skipping current drive");
                    continue;
                }

                if (isDbMigrated || !mSharePref.contains(currentLink.id)) {
                    // This is possibly a new URL.
                    mChangedDrivesUrlSet.add(currentLink.links.detail);
                    continue;
                }

                if (currSharePrefKeys.get(currentLink.id) instanceof Long) {
                    // Upon removing the "Long", in the very next sync this drive
                    // will be added to the changed URL list.
                    mSharePref.edit().remove(currentLink.id).commit();
                    CLog.i(TAG, "Removed old long cache value from shared pref");
                }
                // After a Long was just removed this returns the empty default, so the drive is
                // not queued on this pass.
                driveIdUrl = mSharePref.getString(currentLink.id, "");

                // A missing or empty cached URL leaves the drive untouched.
                if (!TextUtils.isEmpty(driveIdUrl)) {
                    if (!driveIdUrl.equals(currentLink.links.detail)) {
                        deleteExistingData(currentLink.id);
                        mChangedDrivesUrlSet.add(currentLink.links.detail);
                    }
                }
            } else {
                CLog.e(TAG, "DriveLink Object is null for current drive. Skipping current drive");
            }
        }

        // Reset so the next paged fetch starts from an empty list.
        mDriveLinksResponseList = new ArrayList<>();
    }

    /**
     * Deletes the drive row, its events and its waypoints, plus its geocode data only while
     * reverse geocoding is enabled.
     */
    public void deleteExistingData(String driveId) {
        CLog.i(TAG, "version changed for drive " + driveId);
        mDbAccessLayer.deleteSingleDrive(driveId);
        mDbAccessLayer.deleteEventForDrive(driveId);
        mDbAccessLayer.deleteWayPointForDrive(driveId);
        if (mIsReverseGeoCodingEnabled) {
            mDbAccessLayer.deleteGeoCodeDataSingleDrive(driveId);
        }
    }

    /**
     * Inserts the trip first, then the events and waypoints combined from the V1 response.
     */
    private void updateDatabaseLayer(DriveV1 info) {
        mDbAccessLayer.insertTrip(info);
        mDbAccessLayer.insertEventsList(info.getCombinedV1Event());
        mDbAccessLayer.insertWayPointsList(info.getCombinedV1WayPoints());
    }

    public static Type getDriveLabelsResultSegmentType() {
        return DrivesApiHandler.DRIVE_LABELS_RESULT_SEGMENT_TYPE;
    }

    public static Type getDrivesResultSegmentType() {
        return DrivesApiHandler.DRIVES_RESULT_SEGMENT_TYPE;
    }

    /**
     * Called by the bus subscriber; the next onTripListChangedApp that passes the network and
     * timing check does a full fetch.
     */
    public static void enableForceFetchTrips() {
        DrivesApiHandler.mShouldForceFetch = true;
    }

    public PassThruRequester getPassThruRequestor(Context context) {
        if (mPassThruRequestor == null) {
            mPassThruRequestor = new PassThruRequester(context);
        }
        return mPassThruRequestor;
    }

    /**
     * Returns at once when no Geocoder exists, which is the case until a full pass has run
     * initGeoCodersIfRequired.
     */
    private synchronized void handleReverseGeoCoding(DriveV1 drive, boolean useSyncInsertDb) {
        // This method is used at 2 places for 2 different purposes. It is used to perform a
        // bulk geocode on a list of drives and also is used when fetching a new drive.

        if (mGeoCoder == null) return;
        ReverseGeoCodes reverseGeoCodes = getReverseGeoCodesHelper(drive);

        if (mGeocodeAdapter != null) {
            final GeocodeAdapter adapter = mGeocodeAdapter;
            // Text from the adapter is stored alongside the status, and is only set when the
            // adapter returns non-null.
            final CharSequence geoSequence = adapter.getGeoLocation(drive.start, drive.end,
                    GeocodeAdapter.Length.LONG, drive.getUserTransportationMode());

            if (geoSequence != null) {
                reverseGeoCodes.setReverseGeoCodedText(geoSequence.toString());
                CLog.i(TAG, "Reverse GeoCoded string is " + geoSequence.toString());
            }
        }

        // The bulk path runs on a background thread holding the lock and uses synchronous inserts,
        // so every row is written before the waiting caller is released.
        if (useSyncInsertDb) {
            //For migration we are using synchronous database operations.
            mDbAccessLayer.insertReverseGeoCodingDataSynchronous(reverseGeoCodes);
        } else {
            mDbAccessLayer.insertReverseGeoCodingData(reverseGeoCodes);
        }
    }

    /**
     * Geocodes start and end separately; each success sets its status, each failure increments its
     * tries count, and the drive is marked as synced only when both succeed.
     */
    private ReverseGeoCodes getReverseGeoCodesHelper(DriveV1 drive) {
        boolean isStartSuccessful = drive.getGeoPosition(drive.start,
                mGeoCoder, true);
        boolean isEndSuccessful = drive.getGeoPosition(drive.end,
                mGeoCoder, false);
        ReverseGeoCodes reverseGeoCodes = new ReverseGeoCodes(drive.id,
                drive.start, drive.end);
        if (isStartSuccessful) {
            reverseGeoCodes.setStartGeoStatusSuccess();
        } else {
            CLog.e(TAG, " reverse geocoding start failed for " + drive.id);
            reverseGeoCodes.updateStartGeoStatusTries();
        }

        if (isEndSuccessful) {
            reverseGeoCodes.setEndGeoStatusSuccess();
        } else {
            CLog.e(TAG, " reverse geocoding end failed for " + drive.id);
            // Increment the tried count
            reverseGeoCodes.updateEndGeoStatusTried();
        }

        if (isEndSuccessful && isStartSuccessful) {
            drive.setGeoSyncSuccess();
        }
        return reverseGeoCodes;
    }

    /**
     * Holds reverseGeoLock while subscribing; the background task needs the same lock, so it can
     * only start once wait releases the monitor here, and the caller blocks until the task sets
     * releaseLock.
     */
    private void handleGeoCodeRefreshBlockingFashion(boolean isLocaleChanged) {
        try {
            synchronized (reverseGeoLock) {
                Completable.fromAction(this::handleMigrationReverseGeoCoding)
                        .subscribeOn(Schedulers.io())
                        .subscribe(() -> {
                            if (!isLocaleChanged) {
                                CLog.i(TAG, " Operation Complete on db migration");
                                mSharePref.edit().putBoolean(MIGRATED_TO_DB_V_3, true).apply();
                            } else {
                                CLog.i(TAG, " Operation Complete on locale refresh");
                            }
                        }, throwable -> {
                            // The error is only logged
                            CLog.e(TAG, " Error when refreshing all reverse geocodes. Was Locale change " +
                                    "initiated " + isLocaleChanged);
                        });
                // Wait until the bulk reverse geocoding releases the lock
                while (!releaseLock) {
                    // The loop guards against a wakeup that arrives before the flag is set.
                    reverseGeoLock.wait();
                }
            }
        } catch (Exception e) {
            CLog.e(TAG, " Error when locking on reverse geo code" +  e.getMessage());
        }
        // Reset even after an exception, so the next bulk refresh waits again.
        releaseLock = false;
    }

    /**
     * Runs on an IO thread and geocodes every stored drive, blocking on the lock until the caller
     * has entered wait.
     */
    private void handleMigrationReverseGeoCoding() {
        synchronized (reverseGeoLock) {
            try {
                if (mDbAccessLayer != null) {
                    final List<DriveV1> allDrivesList = mDbAccessLayer.getAllTripsSynchronous();
                    CLog.i(TAG, "Initiating request to get data for " + allDrivesList.size() +
                            " drives");
                    for (int j = 0; j < allDrivesList.size(); j++) {
                        final DriveV1 drive = allDrivesList.get(j);
                        handleReverseGeoCoding(drive, true);
                    }
                }
            } finally {
                // This is set even when mDbAccessLayer is null or an error is thrown, so the
                // waiting caller is still woken on those paths.
                releaseLock = true;
                reverseGeoLock.notifyAll();
            }
        }
    }

    /**
     * Private constructor, so only this handler creates and registers it.
     */
    public static class Subscriber {
        private Subscriber() {
        }

        @Subscribe
        public void onTransportModeChanged(UserTransportationMode isCurrentUserDriverEvent) {
            enableForceFetchTrips();
        }
    }

    /**
     * Each endpoint pairs a base path with the Gson types of a result page and of a single item.
     */
    public enum BaseEndPointsV1 {
        DRIVES(DRIVES_END_POINT, getDrivesResultSegmentType(),
                getDriveLinkType()),
        TRIP_LABELS(DRIVE_LABELS_END_POINT, getDriveLabelsResultSegmentType(),
                getDriveLabelType());

        private String mBaseUrl;
        private Type mResultType;
        private Type mItemType;

        BaseEndPointsV1(String baseUrl, Type result, Type item) {
            mBaseUrl = baseUrl;
            mResultType = result;
            mItemType = item;
        }

        public Type getResultSegmentType() {
            return mResultType;
        }

        /**
         * A null resource becomes the path segment "null" because of the string concatenation.
         */
        public String getUrlWithResource(String resource) {
            return buildUrl()
                    .appendPathSegment(resource + "")
                    .build();
        }

        /**
         * checkCacheUpdates adds its query parameters to the builder returned here.
         */
        public PathBuilder buildUrl() {
            return PathBuilder.make(mBaseUrl);
        }
    }

    public static Type getDriveLinkType() {return DrivesApiHandler.DRIVE_LINK_TYPE;}
    public static Type getDriveLabelType() {return DrivesApiHandler.DRIVE_LABEL_TYPE;}
}
