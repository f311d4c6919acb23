/*
 * Runs the SDK's background sync on one dedicated handler thread. The calls sync, poke and
 * sendDeviceSettings post a message that carries a SyncCallback to SyncHandler, which runs the
 * work one message at a time. A full pass uploads the profile, vehicles, tags and device settings,
 * refreshes the server config and detects the country, then reports the outcome through the
 * callback. A successful pass writes a timestamp to shared preferences, and later pokes are
 * dropped until that time passes. The class also schedules SyncWorker through WorkManager, either
 * as a one-time job or as a job that repeats every four hours, and keeps the last request it
 * enqueued.
 */
package com.talvario.sdk;

import android.content.Context;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.Operation;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;
import androidx.work.impl.WorkManagerImpl;

import com.talvario.drivewell.app.AppLogUtils;
import com.talvario.sdk.clog.CLogUploader;
import com.talvario.sdk.cms.CmsProvider;
import com.talvario.sdk.internal.countrymonitor.CountryMonitor;
import com.talvario.sdk.internal.deviceevents.DeviceEventsManagerInterface;
import com.talvario.sdk.internal.nonstart.NonStartManagerInterface;
import com.talvario.sdk.internal.types.EnqueuedWorkRequest;
import com.talvario.sdk.internal.types.NetworkResultStatus;
import com.talvario.sdk.internal.types.NotificationPermissionState;
import com.talvario.sdk.tuple.DeviceEventTuple;
import com.talvario.sdk.tuple.DeviceTuple;
import com.talvario.sdk.types.Device;
import com.talvario.sdk.types.DeviceSettingsRequest;
import com.talvario.sdk.types.DriveDetectorType;
import com.talvario.sdk.types.TripState;
import com.talvario.sdk.types.TripSummary;
import com.talvario.sdk.util.ConcurrentUtils;
import com.talvario.sdk.util.MathUtil;
import com.talvario.sdk.util.PermissionUtils;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;

class Syncher implements WorkEnqueuer {
    private static final String TAG = "Syncher";
    private final Object handlerLock = new Object();
    /**
     * One hour in milliseconds, which is 3,600,000 and fits in an int. The int type matters
     * because the value is passed to Random.nextInt as a bound.
     */
    final static int HOUR_MILLIS = (int) TimeUnit.HOURS.toMillis(1);

    /**
     * Process-wide singleton, created lazily by get(Context).
     */
    private static Syncher instance;
    private final CoreEnv coreEnv;
    private final ConfigFetcher configFetcher;
    private final CLogUploader clogUploader;
    private final DriveDb driveDb;
    private final TagSessionManager tagSessionManager;
    private final NonStartManagerInterface nonStartManager;
    private final SdkConfigTupleBuilder deviceInfoProvider;
    private final CmsProvider cmsProvider;
    private final CountryMonitor countryMonitor;
    private final DeviceEventsManagerInterface deviceEventsManager;
    /**
     * Created lazily under handlerLock by getHandler. It stays null until the first sync, poke or
     * sendDeviceSettings call.
     */
    private SyncHandler handler;

    /**
     * Holds the most recent request from either scheduleSync or scheduleRecurring, so a recurring
     * schedule overwrites a one-time one and the reverse. It is null until something is scheduled.
     */
    private EnqueuedWorkRequest lastWorkRequest = null;


    /**
     * Static accessor that SyncHandler uses to reach the environment of its enclosing instance.
     */
    public static CoreEnv getCoreEnv(Syncher syncher) {
        return syncher.coreEnv;
    }

    /**
     * Synchronized, so a direct caller cannot overlap with the handler thread. Each remote step
     * counts as failed only when runTask reports a non-4xx failure. Config fetch and country
     * detection run whether or not the user is authenticated, and they never affect the result.
     */
    public synchronized void process(final SyncCallback cb) {

        CLog.v(TAG, "process " + cb);

        boolean uploadedProfile = true;
        boolean uploadedVehicles = true;
        boolean uploadedTags = true;
        boolean uploadedDeviceSettings = true;

        // Read once, so every step in this pass sees the same authentication state.
        boolean authenticated = coreEnv.getUserManager().isAuthenticated();
        if (authenticated) {
            tagSessionManager.onAuthenticated();
        }

        if (authenticated && !runTask(new AppServerProfileTask(coreEnv))) {
            uploadedProfile = false;
        }

        // Vehicles and tags are fetched only when the active drive detector is TAG or
        // EXTERNAL_WITH_TAG. With any other detector both flags stay true.
        if (coreEnv.getConfiguration().getActiveDriveDetector() == DriveDetectorType.TAG || coreEnv.getConfiguration().getActiveDriveDetector() == DriveDetectorType.EXTERNAL_WITH_TAG) {
            if (authenticated && !runTask(new AppServerGetVehiclesTask(coreEnv.getContext()))) {
                uploadedVehicles = false;
            }

            if (authenticated && !runTask(new AppServerGetTagsTask(coreEnv.getContext()))) {
                uploadedTags = false;
            }
        }

        if (authenticated && !uploadDeviceSettings()) {
            uploadedDeviceSettings = false;
        }

        if (configFetcher.shouldFetch()) {
            CLog.i(TAG, "fetching config");
            configFetcher.fetch();
        } else {
            CLog.v(TAG, "already fetched config");
        }

        countryMonitor.detectCurrentCountry();

        // A failed pass leaves the stored poke timestamp unchanged, so the next poke can retry at
        // once.
        boolean ok = uploadedProfile && uploadedVehicles && uploadedTags && uploadedDeviceSettings;
        if (ok) {
            // the next poke is allowed after a randomized half to one and a half hours
            long now = Clock.now();
            // Worked numbers: HOUR_MILLIS / 2 is 1,800,000 and nextInt adds 0 to 3,599,999, so the
            // gate lands 1,800,000 to 5,399,999 ms after now.
            long allowPokeTs = now + HOUR_MILLIS / 2 + MathUtil.getRandom().nextInt(HOUR_MILLIS);
            CLog.v(TAG, "Setting allowPokeTs=" + allowPokeTs);
            coreEnv.getSp().edit().putLong("syncher_allow_poke_ts", allowPokeTs).apply();
        }

        // Passes true when any remote step failed and false when all of them succeeded.
        cb.finished(!ok);
    }

    /**
     * Static bridge so the handler can reach the private finishIfReady.
     */
    public static void processCallback(Syncher syncher, SyncCallback cb) {
        syncher.finishIfReady(cb);
    }

    /**
     * Creates at most one MonitoredHandlerThread. Because every message goes to this single
     * looper, syncs, pokes and settings uploads never run at the same time.
     */
    public SyncHandler getHandler() {
        synchronized (handlerLock) {
            if (handler == null) {
                CLog.v(TAG, "creating handler");
                ConcurrentUtils.MonitoredHandlerThread thread = new ConcurrentUtils.MonitoredHandlerThread(TAG, true);
                thread.start();
                handler = new SyncHandler(thread.getLooper());
            }
            return handler;
        }
    }

    /**
     * Non-static inner class, so each message runs against the Syncher that created the handler.
     * Every sender puts a SyncCallback in msg.obj, and the cast below relies on that.
     */
    public class SyncHandler extends Handler {
        public static final int MSG_POKE = 1001;

        public static final int MSG_SYNC = 1000;

        public static final int MSG_FINISH_IF_READY = 1002;

        public SyncHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            SyncCallback cb = (SyncCallback) msg.obj;
            switch (msg.what) {
                case MSG_SYNC:
                    Syncher.this.process(cb);
                    break;
                case MSG_POKE:
                    long now = Clock.now();
                    // If the key has never been written, the default is now, so now >= allowPokeTs
                    // holds and the first poke always runs a full process.
                    long allowPokeTs = Syncher.getCoreEnv(Syncher.this).getSp().getLong("syncher_allow_poke_ts", now);
                    if (now >= allowPokeTs) {
                        Syncher.this.process(cb);
                    } else {
                        // In this branch allowPokeTs is greater than now. A legitimate gap is at
                        // most about 5.4 million ms, so a gap over 86,400,000 ms can only come
                        // from a stored time that is now unreachable, and the poke runs anyway.
                        if (Math.abs(now - allowPokeTs) > TimeUnit.DAYS.toMillis(1)) {
                            // clock back by more than 1 day
                            Syncher.this.process(cb);
                        } else {
                            CLog.i(TAG, "Poke, skipped because done recently");
                            // A skipped poke reports false, the same value as a successful sync.
                            cb.finished(false);
                        }
                    }
                    break;
                case MSG_FINISH_IF_READY:
                    processCallback(Syncher.this, cb);
                    break;
                default:
                    CLog.w(TAG, "Unexpected message Type " + msg.what);
            }
        }
    }

    /**
     * perform the given task, throw out the failure we'll get if not authorized
     */
    private boolean runTask(AppServerTask task) {
        // A 2xx result returns true. A 4xx code is logged as a rejection and also returns true, so
        // the caller does not treat it as a failure. Any other code returns false; for example,
        // 401 gives true and 503 gives false.
        NetworkResultStatus status = task.makeRequest();
        boolean uploaded = status == NetworkResultStatus.SUCCESS;

        if (uploaded) {
            CLog.v(TAG, task.getTag() + " OK");
        } else {
            if (task.getCode() >= 400 && task.getCode() < 500) {
                CLog.w(TAG, task.getTag() + " post rejected code=" + task.getCode());
            } else {
                CLog.v(TAG, task.getTag() + " post failed code=" + task.getCode());
                return false;
            }
        }
        return true;
    }

    /**
     * Runs on the handler thread for MSG_FINISH_IF_READY. When the user is not authenticated it
     * reports false and sends nothing. Otherwise it reports true only when uploadDeviceSettings
     * returns false.
     */
    private void finishIfReady(SyncCallback cb) {
        if (!coreEnv.getUserManager().isAuthenticated()) {
            cb.finished(false);
            return;
        }

        boolean uploadedDeviceSettings = true;

        if (!uploadDeviceSettings()) {
            uploadedDeviceSettings = false;
        }

        cb.finished(!uploadedDeviceSettings);

    }

    /**
     * Returns whether the upload succeeded or was rejected with a client error
     */
    private boolean uploadDeviceSettings() {

        // A null list is counted as zero events and is still passed to the request and, on
        // success, to onMessageSent.
        List<DeviceEventTuple> lastDeviceEvents = deviceEventsManager.getRecent();
        int eventCount = lastDeviceEvents == null ? 0 : lastDeviceEvents.size();
        CLog.i(TAG, "Sending update_device_settings with " + eventCount +" device events");
        AppServerSendDeviceSettingsTask task = new AppServerSendDeviceSettingsTask(coreEnv, buildDeviceSettingsRequest(lastDeviceEvents));
        boolean b = runTask(task);
        AppLogUtils.logVerboseBoolean("postDeviceSettings, success=", b, TAG);

        // Events are marked as sent only on real success. A 4xx rejection makes this method return
        // true but leaves the events to be sent again next time.
        if (task.isSuccess()) {
            List<DeviceEventTuple> deviceEvents=lastDeviceEvents;

            deviceEventsManager.onMessageSent(deviceEvents);
            CLog.d(TAG, "Success: sent update_device_settings with "+eventCount+" device events");
        }
        else {
            CLog.w(TAG, "Failed: update_device_settings received code "+task.getCode()+" for upload with "+eventCount+" device events");
        }

        return b;
    }

    /**
     * Builds the settings payload from shared preferences, whose push toggles default to true, and
     * from the current permissions, pending uploads, log-file count, device info and recent
     * events.
     */
    public DeviceSettingsRequest buildDeviceSettingsRequest(List<DeviceEventTuple> deviceEvents) {
        String pushToken = coreEnv.getSp().getString("push_token_local", null);
        boolean pushNewResults = coreEnv.getSp().getBoolean("pref_push_new_results", true);
        boolean pushFriendRequests = coreEnv.getSp().getBoolean("pref_push_friend_requests", true);
        boolean pushNewBadge = coreEnv.getSp().getBoolean("pref_push_new_badge", true);
        NotificationPermissionState notificationPermissionState = PermissionUtils.getNotificationPermissionState(coreEnv.getContext());
        boolean hasGyroscope = coreEnv.getSp().getBoolean("pref_has_gyroscope", DeviceSettingsConstants.PREF_HAS_GYROSCOPE_DEFAULT);

        List<TripSummary> trips = driveDb.getPendingDriveSummaries();
        // Counts only pending summaries in the WAITING_FOR_UPLOAD state. For example, three
        // pending trips of which two are waiting give n = 2.
        int n = 0;
        for (TripSummary trip: trips) {
            if (trip.tripState == TripState.WAITING_FOR_UPLOAD) {
                ++n;
            }
        }

        // The permission state from PermissionUtils is replaced by SYSTEM_DISABLED when there is
        // no LocationManager or when location services are turned off, even if the app holds the
        // permission.
        Device.LocationPermissionState locationPermissionState = PermissionUtils.getGpsPermissionState(coreEnv.getContext());
        LocationManager locationManager = (LocationManager)coreEnv.getContext().getSystemService(Context.LOCATION_SERVICE);
        if (null == locationManager) {
            locationPermissionState = Device.LocationPermissionState.SYSTEM_DISABLED;       // just a guess as to what the right state may be.
        } else {
            // disabled location services are reported as system disabled
            if (!PermissionUtils.isLocationEnabled(coreEnv.getContext())) {
                locationPermissionState = Device.LocationPermissionState.SYSTEM_DISABLED;
            }
        }
        CLog.v(TAG, "locationPermissionState=" + locationPermissionState.toString());

        DeviceSettingsRequest request = new DeviceSettingsRequest(pushToken, pushNewResults,
                pushFriendRequests, pushNewBadge, notificationPermissionState, coreEnv.getConfiguration().isUploadOnWifiOnly(),
                hasGyroscope, coreEnv.getContext().getPackageName(), n,
                clogUploader.getPendingFileCount(), new DeviceTuple(cmsProvider), nonStartManager.getNonStartReasons(), locationPermissionState, deviceInfoProvider.collectSdkConfig(), deviceEvents);

        CLog.d(TAG, "sending " + request);
        return request;
    }

    /**
     * A true argument delegates to scheduleRecurring. Otherwise this enqueues a one-time
     * SyncWorker under the unique name Syncher with KEEP, so unfinished work under that name stays
     * queued. Retries back off exponentially from 30 seconds.
     */
    public EnqueuedWorkRequest scheduleSync(boolean recurring) {
        if (recurring) {
            return scheduleRecurring();
        }
        CLog.i(TAG, "schedule");
        WorkManager workManager = WorkManagerImpl.getInstance(coreEnv.getContext());
        final WorkRequest.Builder workRequestBuilder = new OneTimeWorkRequest.Builder(SyncWorker.class);
        ((OneTimeWorkRequest.Builder) workRequestBuilder.addTag("Syncher"))
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30, TimeUnit.SECONDS);
        NetworkType networkType = true ? NetworkType.CONNECTED : NetworkType.NOT_REQUIRED;
        Set emptySet = CollectionsKt.toSet(new LinkedHashSet());
        // Only a connected network is required. The charging, idle, battery and storage flags are
        // all false, and no content URI triggers are set.
        workRequestBuilder.setConstraints(new Constraints(networkType, false, false, false, false, -1L, -1L, emptySet));
        HashMap<String, Object> inputValues = new HashMap<>();
        // SyncWorker receives IS_RECURRING=false, which tells the two kinds of request apart.
        inputValues.put("IS_RECURRING", Boolean.FALSE);
        Data inputData = new Data(inputValues);
        Data.toByteArrayInternal(inputData);
        workRequestBuilder.setInputData(inputData);
        OneTimeWorkRequest workRequest = (OneTimeWorkRequest) workRequestBuilder.build();
        Operation enqueuedWork = workManager.enqueueUniqueWork("Syncher", ExistingWorkPolicy.KEEP, workRequest);
        lastWorkRequest = new EnqueuedWorkRequest(workRequest.getId(), enqueuedWork);
        return lastWorkRequest;
    }

    @Override
    public EnqueuedWorkRequest getLastWorkRequest() {
        return lastWorkRequest;
    }

    /**
     * Periodic SyncWorker every four hours under its own unique name, so it never clashes with the
     * one-time job. REPLACE swaps out any existing periodic work of that name. Backoff is linear
     * from 30 seconds, and the same network constraint applies.
     */
    private EnqueuedWorkRequest scheduleRecurring() {
        CLog.i(TAG, "scheduleRecurring");
        WorkManagerImpl workManager = WorkManagerImpl.getInstance(coreEnv.getContext());
        final WorkRequest.Builder workRequestBuilder = new PeriodicWorkRequest.Builder(SyncWorker.class, 4, TimeUnit.HOURS);
        ((PeriodicWorkRequest.Builder) workRequestBuilder.addTag("Syncher-recurring"))
                .setBackoffCriteria(BackoffPolicy.LINEAR, 30, TimeUnit.SECONDS);
        NetworkType networkType = true ? NetworkType.CONNECTED : NetworkType.NOT_REQUIRED;
        Set emptySet = CollectionsKt.toSet(new LinkedHashSet());
        workRequestBuilder.setConstraints(new Constraints(networkType, false, false, false, false, -1L, -1L, emptySet));
        HashMap<String, Object> inputValues = new HashMap<>();
        inputValues.put("IS_RECURRING", Boolean.TRUE);
        Data inputData = new Data(inputValues);
        Data.toByteArrayInternal(inputData);
        workRequestBuilder.setInputData(inputData);

        PeriodicWorkRequest workRequest = (PeriodicWorkRequest) workRequestBuilder.build();
        Operation enqueuedWork = workManager.enqueueUniquePeriodicWork("Syncher-recurring", ExistingPeriodicWorkPolicy.REPLACE, workRequest);
        lastWorkRequest = new EnqueuedWorkRequest(workRequest.getId(), enqueuedWork);
        return lastWorkRequest;
    }

    public Syncher(CoreEnv coreEnv,
            ConfigFetcher configFetcher,
            CLogUploader clogUploader,
            DriveDb driveDb,
            TagSessionManager tagSessionManager,
            NonStartManagerInterface nonStartManager,
            SdkConfigTupleBuilder deviceInfoProvider,
            CmsProvider cmsProvider,
            CountryMonitor countryMonitor,
            DeviceEventsManagerInterface deviceEventsManager) {
        this.coreEnv = coreEnv;
        this.configFetcher = configFetcher;
        this.clogUploader = clogUploader;
        this.driveDb = driveDb;
        this.tagSessionManager = tagSessionManager;
        this.nonStartManager = nonStartManager;
        this.deviceInfoProvider = deviceInfoProvider;
        this.cmsProvider = cmsProvider;
        this.countryMonitor = countryMonitor;
        this.deviceEventsManager = deviceEventsManager;
    }

    /**
     * Synchronized lazy singleton. Only the context from the first call is used to build the
     * environment and the collaborators; later contexts are ignored. The non-start, country and
     * device-event managers come from SdkComponentImpl.
     */
    public static synchronized Syncher get(Context context) {
        if (instance == null) {
            DefaultCoreEnv coreEnv = new DefaultCoreEnv(context);
            instance = new Syncher(coreEnv,
                    ConfigFetcher.getInstance(context),
                    new CLogUploader(coreEnv),
                    DriveDb.get(context),
                    TagSessionManager.getInstance(coreEnv),
                    SdkComponentImpl.getInstance().getNonStartManager(),
                    SdkConfigTupleBuilder.getInstance(coreEnv),
                    new CmsProvider(context),
                    SdkComponentImpl.getInstance().getCountryMonitor(),
                    SdkComponentImpl.getInstance().getDeviceEventsManager());
        }
        return instance;
    }


    /**
     * Sends the device settings to the server when a network is available and not roaming.
     * @param cb the callback to be notified when complete.
     */
    public void sendDeviceSettings(final SyncCallback cb) {
        CLog.v(TAG, "sendDeviceSettings: start");
        // Without a usable network, or while roaming, the callback gets true at once on the
        // caller's thread and nothing is queued.
        if (coreEnv.getConnectionManager().isAnyNetworkAvailable() && !coreEnv.getConnectionManager().isRoaming()) {
            // Message.obtain reuses a pooled message, and the handler's looper recycles it after
            // handleMessage.
            Message msg=Message.obtain();
            msg.what = SyncHandler.MSG_FINISH_IF_READY;
            msg.obj=cb;
            getHandler().sendMessage(msg);
        } else {
            CLog.v(TAG, "sendDeviceSettings: no network");
            cb.finished(true);
        }
    }


    /**
     * Pokes the syncher, but will skip meaningless pokes
     *
     * @param cb the callback to be notified when complete.
     */
    public void poke(final SyncCallback cb) {
        CLog.v(TAG, "poke: start");
        Message msg= Message.obtain();
        msg.what=SyncHandler.MSG_POKE;
        msg.obj=cb;
        getHandler().sendMessage(msg);
    }

    /**
     * A full sync.
     *
     * @param cb the callback to be notified when complete.
     */
    public void sync(final SyncCallback cb) {
        CLog.v(TAG, "sync: start");
        Message msg=Message.obtain();
        msg.what=SyncHandler.MSG_SYNC;
        msg.obj=cb;
        getHandler().sendMessage(msg);
    }
}
