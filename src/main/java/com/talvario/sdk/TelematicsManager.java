/*
 * Runs the core of a background driving-telematics service. It wires up trip detectors, recorders,
 * uploaders and monitors, then sends system broadcasts, local broadcasts and start commands to one
 * handler thread, where LocalServiceHandler processes them in order. Trip starts and stops arrive
 * as START_STOP_CHANGE intents, or are built from tag sensing, country changes and detector
 * reconfiguration, and they switch the filter engine, location manager, tick recorders and
 * uploaders between high and low recording levels. Self-rearming messages drive a one-minute
 * heartbeat, in-trip pings and periodic tuple ticks, while a shutdown deadline that
 * scheduleServiceShutdown only moves later decides when STOP_SERVICE checks whether to stop.
 * create builds the instance; shutdown unregisters receivers, tears down the handler and quits its
 * looper.
 */
package com.talvario.sdk;

import android.app.ActivityManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.os.PowerManager;
import android.util.Log;


import com.talvario.FilterEngine.EngineEventListener;
import com.talvario.drivewell.app.AppLogUtils;
import com.talvario.sdk.cms.CmsProvider;
import com.talvario.sdk.cms.VeracodeKt;
import com.talvario.sdk.cms.types.UserActivity;
import com.talvario.sdk.internal.battery.BatteryMonitorInterface;
import com.talvario.sdk.internal.countrymonitor.CountryMonitor;
import com.talvario.sdk.internal.crash.settings.CrashDetectionStatus;
import com.talvario.sdk.internal.impact.CrashModuleTriggers;
import com.talvario.sdk.internal.impact.ImpactUploadRetryDelayProvider;
import com.talvario.sdk.internal.impact.SensorFlowInfoProvider;
import com.talvario.sdk.internal.nonstart.NonStartManagerInterface;
import com.talvario.sdk.internal.standby.StandbyModeManagerInterface;
import com.talvario.sdk.internal.tag.TagConnectionFlow;
import com.talvario.sdk.internal.types.CrashDetectorSimultaneousCrashesPolicy;
import com.talvario.sdk.internal.types.FilterEngineException;
import com.talvario.sdk.internal.types.PhoneImpactData;
import com.talvario.sdk.internal.types.PhoneOnlyDriveDetectorType;
import com.talvario.sdk.internal.types.PhoneOnlyStartReason;
import com.talvario.sdk.internal.types.TagStatus;
import com.talvario.sdk.tuple.DeviceEvent;
import com.talvario.sdk.tuple.RawModeTuple;
import com.talvario.sdk.tuple.StartStopTuple;
import com.talvario.sdk.tuple.UITuple;
import com.talvario.sdk.types.BtAutoEvent;
import com.talvario.sdk.types.DriveDetectorType;
import com.talvario.sdk.types.DriveStartStopMethod;
import com.talvario.sdk.types.NonStartReasons;
import com.talvario.sdk.types.RecordingLevel;
import com.talvario.sdk.types.ServiceState;
import com.talvario.sdk.util.BatteryOptimizationUtils;
import com.talvario.sdk.util.ConcurrentUtils;
import com.talvario.sdk.util.DebugUtils;
import com.talvario.sdk.util.GsonHelper;
import com.talvario.sdk.util.PermissionUtils;
import com.talvario.sdk.util.RootUtil;
import com.talvario.sdk.util.StringUtils;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CoroutineScope;

import io.reactivex.disposables.Disposable;

import app.events.ForceUploader;

import kotlinx.coroutines.BuildersKt;

public class TelematicsManager {
    private static final String TAG = "TelematicsManager";
    /**
     * One minute. Used as the heartbeat and active-trip-ping period, as the first shutdown delay
     * after initialization, and, doubled or quadrupled, as drive wake-lock durations of 120000 and
     * 240000 ms.
     */
    final static long PING_INTERVAL_MS = TimeUnit.MINUTES.toMillis(1);
    private final int tickRetryCount = 4;
    private final int startRetryCount = 2;
    private final int stopRetryCount = 2;
    private final long sensorTimeoutMs = 10000;
    private final DriveDb driveDb;
    private final NonStartManagerInterface nonStartManager;
    private final TripStore tripStore;
    /**
     * Grace window after the last onStartCommand: a STOP_SERVICE that fires within 30 seconds of
     * it keeps the service running unless a UI setting change was seen.
     */
    final static long BG_TIMEOUT_ELAPSED_MS = TimeUnit.SECONDS.toMillis(30);
    private final TickUploader tickUploader;
    private final TripDetectionManager tripDetectionManager;
    private final boolean uddMode;
    private final TagController tagController;
    /**
     * Set from Clock.elapsedRealtime in the constructor and read only to log the total run time in
     * destroy.
     */
    private long startedAtMs = 0;
    /**
     * Elapsed-realtime stamp of the last onStartCommand that carried an action; STOP_SERVICE
     * measures its 30-second grace from here.
     */
    private long lastStartCommandMs = 0;
    /**
     * Absolute elapsed-realtime deadline of the pending STOP_SERVICE; scheduleServiceShutdown only
     * moves it later, and an immediate stop request resets it to zero.
     */
    private long serviceShutdownAtMs = 0;
    /**
     * Local broadcasts are not handled inside onReceive. Each intent is wrapped in an
     * ON_INTENT_RECEIVED message so it is processed in order on the service thread and passes
     * handleMessage's shutdown check and first-message initialization.
     */
    private final BroadcastReceiver localReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            CLog.v(TAG, "local onReceive: " + intent);
            Message msg = Message.obtain();
            msg.what = LocalServiceHandler.ON_INTENT_RECEIVED;
            msg.obj = intent;
            getServiceHandler().sendMessage(msg);
        }
    };
    /**
     * Guards unregisterReceivers so a repeated shutdown does not unregister the receivers twice.
     */
    private boolean receiversRegistered = false;
    private final ServiceStateListener serviceStateListener;
    /**
     * Registered with the service handler as its scheduler, so onReceive already runs on the
     * service thread and calls onReceiveIntent directly instead of queueing a message; these
     * intents therefore do not pass through handleMessage's shutdown check or its first-message
     * initialization.
     */
    private final BroadcastReceiver globalReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            CLog.v(TAG, "global onReceive: " + intent);
            getServiceHandler().onReceiveIntent(intent);
        }
    };
    /**
     * Upper bound of ten minutes (600000 ms) for any single scheduleServiceShutdown request.
     */
    static final long MAX_SHUTDOWN_DELAY_MS = TimeUnit.MINUTES.toMillis(10);
    private final BluetoothTagMonitor btTagMonitor;
    private final DistractionBtMonitor distractionBtMonitor;
    private final LiveTracker liveTracker;
    private final Handler mainHandler;
    private final PhoneOnlyDetector phoneOnlyDetector;
    private final CmtLocationManager locationManager;
    private final RecordingCoordinator recordingCoordinator;
    private final ImpactRecordingManager impactManager;
    private final AnomalyChecker anomalyChecker;
    private final Syncher syncher;
    private final ForegroundServiceBlocker tripUploader;
    private final CoreEnv env;
    private final TagConnectionFlow tagConnectionFlow;
    private final ForceUploader sensorFlowManager;
    /**
     * Last available-memory percentage that was logged; -1 until the first summary, so the first
     * call always produces text.
     */
    private int lastMemoryPercent = -1;
    /**
     * Last trim level seen; starts at -1 so the first real level is not taken for a repeat.
     */
    private int lastTrimLevel = -1;

    // Helper to build the same memory summary used in onTrimMemory
    private String buildMemorySummary() {
        // Returns null when the truncated available percentage equals the last one, so callers
        // then log "null" instead of repeating the figures. Byte counts are divided by 1048576 to
        // print MiB; for example 1610612736 available of 6442450944 total prints avail=1536
        // totalMem=6144 pct=25. Any exception is logged and its message returned in place of the
        // summary.
        try {
            ActivityManager am = (ActivityManager) env.getContext().getSystemService(Service.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(mi);
            // Float division keeps the ratio from truncating to zero as long division would; the
            // cast then truncates, so 33.9% becomes 33.
            int percentAvail = (int) (mi.availMem / (float) mi.totalMem * 100);
            if (percentAvail == lastMemoryPercent) {
                return null;
            } else {
                lastMemoryPercent = percentAvail;
            }
            return "avail=" + mi.availMem / 1048576L + " lowMemory=" + mi.lowMemory
                    + " threshold=" + mi.threshold / 1048576L + " totalMem="
                    + mi.totalMem / 1048576L + " pct=" + percentAvail;
        } catch (Exception e2) {
            CLog.e(TAG, "getMemorySummary", e2);
            return e2.getMessage();
        }
    }

    /**
     * Only consecutive repeats of the same level are dropped, so a sequence such as MODERATE, LOW,
     * MODERATE logs all three. The summary can be null when the percentage has not moved since the
     * last call.
     */
    public void onTrimMemory(int level) {
        if (level == lastTrimLevel) {
            // avoid duplicates
            return;
        }
        lastTrimLevel = level;

        String msg = buildMemorySummary();

        // Every branch only logs; nothing here frees memory or changes the recording state.
        switch (level) {
            case ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE:
                CLog.v(TAG, "onTrimMemory TRIM_MEMORY_RUNNING_MODERATE " + msg);
                break;
            case ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW:
                CLog.v(TAG, "onTrimMemory TRIM_MEMORY_RUNNING_LOW " + msg);
                break;
            case ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL:
                CLog.v(TAG, "onTrimMemory TRIM_MEMORY_RUNNING_CRITICAL " + msg);
                break;
            case ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN:
                CLog.v(TAG, "onTrimMemory TRIM_MEMORY_UI_HIDDEN " + msg);
                break;
            case ComponentCallbacks2.TRIM_MEMORY_BACKGROUND:
                AppLogUtils.logVerbose("onTrimMemory TRIM_MEMORY_BACKGROUND ", msg, TAG);
                break;
            case ComponentCallbacks2.TRIM_MEMORY_MODERATE:
                CLog.v(TAG, "onTrimMemory TRIM_MEMORY_MODERATE " + msg);
                break;
            case ComponentCallbacks2.TRIM_MEMORY_COMPLETE:
                CLog.v(TAG, "onTrimMemory TRIM_MEMORY_COMPLETE " + msg);
                break;
            default:
                CLog.w(TAG, "onTrimMemory unknown level=" + level);
                break;
        }
    }

    /**
     * Intents without an action, null included, are only logged. Accepted ones stamp
     * lastStartCommandMs, which opens the 30-second grace checked by STOP_SERVICE, and are queued
     * as ON_START_COMMAND so they take the same onReceiveIntent path as broadcasts.
     */
    public void onStartCommand(Intent startIntent) {
        CLog.d(TAG, "onStartCommand startIntent=" + startIntent);
        if (startIntent != null && startIntent.getAction() != null) {
            lastStartCommandMs = Clock.elapsedRealtime();
            Message msg = Message.obtain();
            msg.what = LocalServiceHandler.ON_START_COMMAND;
            msg.obj = startIntent;
            getServiceHandler().sendMessage(msg);
            return;
        }
        CLog.w(TAG, "onStartCommand: " + startIntent);
    }

    /**
     * Called from the constructor after serviceHandler exists, since the system receiver uses that
     * handler as its scheduler. The global filter covers system screen, power, shutdown and unlock
     * broadcasts; the local filter covers the app's own actions. An action missing from both
     * filters, such as TAG_SENSED, can reach onReceiveIntent only by another route such as
     * onStartCommand.
     */
    private void registerReceivers() {
        IntentFilter globalFilter = new IntentFilter();
        globalFilter.addAction(Intent.ACTION_SCREEN_ON);
        globalFilter.addAction(Intent.ACTION_SCREEN_OFF);
        globalFilter.addAction(Intent.ACTION_POWER_CONNECTED);
        globalFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        globalFilter.addAction(Intent.ACTION_SHUTDOWN);
        globalFilter.addAction(Intent.ACTION_USER_PRESENT);

        IntentFilter localFilter = new IntentFilter();
        localFilter.addAction("com.talvario.cms.action.ACTION_USER_ACTIVITY_RECEIVED");
        localFilter.addAction("com.talvario.action.ACTION_TRIP_START_DETECTED");
        localFilter.addAction("action.ACTION_BATTERY_STATUS");
        localFilter.addAction("com.talvario.action.CONFIGURATION_CHANGED");
        localFilter.addAction("com.talvario.action.ACTION_UI_SETTING_CHANGED");
        localFilter.addAction("com.talvario.action.LOG_USER_ACTION");
        localFilter.addAction("com.talvario.action.START_STOP_CHANGE");
        localFilter.addAction("com.talvario.action.ACTION_LOCATION_RECEIVED");
        localFilter.addAction("com.talvario.action.ACTION_NOTIFY_LISTENER");
        localFilter.addAction("com.talvario.action.ACTION_STOP_SERVICE");
        localFilter.addAction("com.talvario.action.ACTION_BT_AUTO");
        localFilter.addAction("com.talvario.action.ACTION_TAG_CONNECTION_CHANGED");
        env.getContext().registerReceiver(globalReceiver, globalFilter, null, getServiceHandler());
        env.getLocalBroadcastManager().registerReceiver(localReceiver, localFilter);

        // The impact manager is attached to the recording coordinator together with receiver
        // registration and is detached with it in unregisterReceivers.
        impactManager.attach(recordingCoordinator);
        receiversRegistered = true;
    }

    /**
     * Unregisters the local receiver, then the system one, then detaches the impact manager,
     * mirroring registerReceivers; it does nothing unless registration happened.
     */
    private void unregisterReceivers() {
        if (receiversRegistered) {
            env.getLocalBroadcastManager().unregisterReceiver(localReceiver);
            env.getContext().unregisterReceiver(globalReceiver);
            impactManager.detach();
            receiversRegistered = false;
        }
    }

    private final LocalServiceHandler serviceHandler;

    LocalServiceHandler getServiceHandler() {
        return serviceHandler;
    }

    /**
     * Order matters: receivers are removed first so no new intents are queued. destroy then runs
     * its teardown on the calling thread and sets shuttingDown so any message still delivered is
     * dropped. Only after that are pending messages cleared and the looper told to quit safely.
     */
    public void shutdown() {
        unregisterReceivers();
        getServiceHandler().destroy();
        getServiceHandler().removeCallbacksAndMessages(null);
        getServiceHandler().getLooper().quitSafely();
    }

    /**
     * Callback supplied to create. getServiceState is read to suppress repeat notifications, and
     * onServiceStateChanged is invoked only from main-thread posts made by notifyListener and
     * redisplayServiceState.
     */
    public interface ServiceStateListener {
        ServiceState getServiceState();
        void onServiceStateChanged(ServiceState serviceState);
    }

    /**
     * Builds the whole dependency graph from the context. Most collaborators come from shared get
     * accessors or the SDK component, while the environments, analytics manager, CMS provider,
     * recording coordinator, both tick recorders, the phone-only detector and the tag monitor are
     * created fresh on each call. The returned manager has already started its handler thread and
     * registered its receivers. A null uddMode fails with NullPointerException when it is unboxed
     * for the constructor.
     */
    public static TelematicsManager create(Context context, ServiceStateListener serviceStateListener, Boolean uddMode) {
        CoreEnv coreEnv = new DefaultCoreEnv(context);
        TagEnv tagEnv = new TagEnvImpl(context);

        AppAnalyticsManager appAnalyticsManager = new AppAnalyticsManager(context);
        TagController tagController = TagController.get(context);
        DriveDb driveDb = DriveDb.get(context);
        TagStatusStore tagStatusStore = TagStatusStore.get(context);
        TripStore tripStore = TripStore.get(context);
        Syncher syncher = Syncher.get(context);
        StandbyModeManagerInterface stateModeManager = SdkComponentImpl.getInstance().getStandbyModeManager();
        BatteryMonitorInterface batteryMonitor = SdkComponentImpl.getInstance().getBatteryMonitor();
        CmtLocationManager locationManager = CmtLocationManager.get(coreEnv);
        CmsProvider cmsProvider = new CmsProvider(coreEnv.getContext());
        AnomalyChecker anomalyChecker = AnomalyChecker.get(context);
        CrashModuleTriggers crashModuleTriggers = CrashModuleTriggers.get();
        CrashDetectionStatus crashDetectionStatus = CrashDetectionStatus.get();
        TagStatusManager tagStatusManager = TagStatusManager.get(coreEnv);
        SensorFlowInfoProvider sensorFlowInfoProvider = SensorFlowInfoProvider.get();
        RecordingCoordinator recordingCoordinator =
                new RecordingCoordinator(coreEnv, driveDb, locationManager, anomalyChecker,
                crashModuleTriggers, ImpactRecordingManager.get(),
                        ImpactUploadRetryDelayProvider.get(), crashDetectionStatus,
                                        tagStatusManager, sensorFlowInfoProvider);

        TickUploader tickUploader = TickUploader.get(context);
        LiveTracker liveTracker = LiveTracker.get(coreEnv);
        // The two recorders differ only in the integer passed here; the handler gives both the
        // same trip start, trip stop and heartbeat calls.
        TickRecorder primaryTickRecorder = new TickRecorder(context, 1, coreEnv.getEventsManager());
        TickRecorder secondaryTickRecorder = new TickRecorder(context, 4, coreEnv.getEventsManager());
        PhoneOnlyDetector phoneOnlyDetector = new PhoneOnlyDetector(
                tripStore,
                BluetoothStateHandler.get(coreEnv, tagEnv),
                batteryMonitor,
                coreEnv.getConnectionManager(),
                SdkComponentImpl.getInstance().getLocationEnv(),
                coreEnv.getLocalBroadcastManager(),
                PhoneOnlyDriveDetectorParameters.get(context),
                SdkComponentImpl.getInstance().getPhoneOnlyWiFiSuppressor()
        );
        SdkComponentImpl.getInstance().getSensorFlowManager();
        return new TelematicsManager(coreEnv, serviceStateListener,
                TripDetectionManager.get(context), appAnalyticsManager, tagController,
                driveDb, tagStatusStore, new BluetoothTagMonitor(coreEnv, tagEnv.getBluetoothAdapter(), coreEnv.getTupleWriter()),
                DistractionBtMonitor.get(coreEnv.getContext()),
                tripStore, phoneOnlyDetector, locationManager, cmsProvider,
                recordingCoordinator, ImpactRecordingManager.get(), anomalyChecker, syncher,
                stateModeManager,
                batteryMonitor, tickUploader,
                liveTracker, primaryTickRecorder, secondaryTickRecorder,
                ForegroundServiceBlocker.get(coreEnv), SdkComponentImpl.getInstance().getNonStartManager(),
                SdkComponentImpl.getInstance().getCountryMonitor(),
                SdkComponentImpl.getInstance().getTagConnectionFlow(),
                SdkComponentImpl.getInstance().getSensorFlowManager(), uddMode
        );
    }

    public TelematicsManager(CoreEnv coreEnv, ServiceStateListener serviceStateListener,
                      TripDetectionManager tripDetectionManager,
                      AppAnalyticsManager appAnalyticsManager,
                      TagController tagController, DriveDb driveDb,
                      TagStatusStore tagStatusStore,
                      BluetoothTagMonitor btTagMonitor,
                      DistractionBtMonitor distractionBtMonitor,
                      TripStore tripStore,
                      PhoneOnlyDetector phoneOnlyDetector,
                      CmtLocationManager locationManager,
                      CmsProvider cmsProvider,
                      RecordingCoordinator recordingCoordinator,
                      ImpactRecordingManager impactManager,
                      AnomalyChecker anomalyChecker,
                      Syncher syncher,
                      StandbyModeManagerInterface stateModeManager,
                      BatteryMonitorInterface batteryMonitor,
                      TickUploader tickUploader,
                      LiveTracker liveTracker,
                      TickRecorder primaryTickRecorder,
                      TickRecorder secondaryTickRecorder,
                      ForegroundServiceBlocker tripUploader,
                      NonStartManagerInterface nonStartManager,
                      CountryMonitor countryMonitor,
                      TagConnectionFlow tagConnectionFlow,
                      ForceUploader sensorFlowManager,
                      boolean uddMode) {
        this.env = coreEnv;
        this.serviceStateListener = serviceStateListener;
        this.tripDetectionManager = tripDetectionManager;
        this.appAnalyticsManager = appAnalyticsManager;
        this.tagController = tagController;
        this.driveDb = driveDb;
        this.tagStatusStore = tagStatusStore;
        this.btTagMonitor = btTagMonitor;
        this.distractionBtMonitor = distractionBtMonitor;
        this.tripStore = tripStore;
        this.phoneOnlyDetector = phoneOnlyDetector;
        this.locationManager = locationManager;
        this.cmsProvider = cmsProvider;
        this.recordingCoordinator = recordingCoordinator;
        this.impactManager = impactManager;
        this.anomalyChecker = anomalyChecker;
        this.syncher = syncher;
        this.standbyModeManager = stateModeManager;
        this.batteryMonitor = batteryMonitor;
        this.tickUploader = tickUploader;
        this.liveTracker = liveTracker;
        this.primaryTickRecorder = primaryTickRecorder;
        this.secondaryTickRecorder = secondaryTickRecorder;
        this.tripUploader = tripUploader;
        this.nonStartManager = nonStartManager;
        this.countryMonitor = countryMonitor;
        this.tagConnectionFlow = tagConnectionFlow;
        this.sensorFlowManager = sensorFlowManager;
        // Main-looper handler used to deliver listener notifications on the UI thread.
        this.mainHandler = new Handler(Looper.getMainLooper());
        CLog.v(TAG, "onCreate");
        startedAtMs = Clock.elapsedRealtime();
        // The thread must be started before its looper is taken for the handler below.
        ConcurrentUtils.MonitoredHandlerThread mHandlerThread = new ConcurrentUtils.MonitoredHandlerThread("CmtServiceThread", false);
        mHandlerThread.start();
        // env, tagStatusStore and driveDb must be assigned before this line because the handler's
        // wake-lock initializer and its constructor read them.
        serviceHandler = new LocalServiceHandler(mHandlerThread.getLooper());
        // Receivers are registered after the handler exists so every intent has a handler to be
        // routed to.
        registerReceivers();
        this.uddMode = uddMode;
    }

    /**
     * The first message of any kind runs onLooperPrepared before it is handled, so initialization
     * happens on the service thread rather than in the constructor.
     */
    public class LocalServiceHandler extends ConcurrentUtils.MonitoredHandler {
        /**
         * Message codes dispatched by handleMessage; any code not listed there is logged as
         * unhandled.
         */
        static final int HEARTBEAT = 9001;
        static final int STOP_SERVICE = 9002;
        static final int IN_TRIP_PING = 9003;
        static final int ON_START_COMMAND = 9005;
        static final int ON_INTENT_RECEIVED = 9006;
        static final int ON_AUTH = 9007;
        static final int ON_NO_AUTH = 9008;
        static final int NOTIFY_WATCHDOG = 9009;
        static final int ACTIVE_TRIP_PING = 9010;
        static final int PUSH_DRIVE_START_TICK = 9011;
        static final int PUSH_TAG_STATUS_TICK = 9012;

        private final TripRecorder tripRecorder;
        private final EngineEventListener engineListener;

        /**
         * Sequence number stamped on start and stop tuples. It is reset to 1 at each trip start
         * and advanced by every recorded start, stop and drive-start tick.
         */
        private int tickCount = 1;
        /**
         * Tracks the filter-engine rate level so the enable methods skip redundant switches; it is
         * false at construction, so a first enableLowRecordingLevel does nothing.
         */
        boolean recordingLevelHigh;
        /**
         * Set after onLooperPrepared runs for the first handled message.
         */
        private boolean initialized = false;
        /**
         * Guarded by the outer manager's monitor; once destroy sets it, handleMessage drops every
         * later message.
         */
        private boolean shuttingDown = false;
        /**
         * Seeded from the user manager and then changed only by ON_AUTH and ON_NO_AUTH messages.
         * While it is false, onReceiveIntent ignores everything except stop-service and
         * notify-listener intents.
         */
        private boolean authenticated = false;
        /**
         * Only logged; set when the configured API key is non-empty.
         */
        private boolean passcoded = false;
        /**
         * Last country validity seen by the heartbeat. It is reset to true after every trip start
         * or stop, so if the country is still invalid the next heartbeat reports the change again
         * and queues a stop for any drive that just began.
         */
        private boolean validCountry = true;
        /**
         * Handle of the secrets subscription, disposed in destroy.
         */
        private Disposable authSubscription = null;
        /**
         * Set by a UI setting change and cleared by the next STOP_SERVICE that keeps the service
         * running; while set, STOP_SERVICE skips the 30-second start-command grace.
         */
        private boolean uiSettingChanged = false;
        // set while a trip stop is uploading with active idle skipped
        boolean tripEnding = false;

        /**
         * Reasons last delivered to the listener. notifyListener compares against them so a
         * SUSPENDED state is re-sent when only its reasons change; they are written on the main
         * thread.
         */
        private List nonStartReasons = null;
        /**
         * One wake lock shared by recording-level changes, trip-start beliefs and heartbeats;
         * every acquire passes a timeout.
         */
        private final PowerManager.WakeLock wakeLock = ((PowerManager) getEnv().getContext().getSystemService(Context.POWER_SERVICE)).newWakeLock(1, "TelematicsManager:SERVICE");

        public LocalServiceHandler(Looper looper) {
            super("CmtServiceThread", looper);
            // Not reference counted, so the many timed acquires do not pile up counts and the
            // single release in destroy frees it.
            wakeLock.setReferenceCounted(false);
            authenticated = getEnv().getUserManager().isAuthenticated();
            tripRecorder = new TripRecorder(getEnv().getTupleWriter(), tagStatusStore, driveDb,
                    TripStateStore.get(getEnv().getContext()), getEnv().getInternalConfiguration());
            // Secrets emit a Long, and any value above zero counts as authenticated. A message is
            // posted only when that differs from the current flag, and the flag itself changes
            // later, when ON_AUTH or ON_NO_AUTH is handled on the service thread.
            getEnv().getSecretsProvider().subscribe(new OnNextObserver() {
                public void onSecretsChanged(Long value) {
                    boolean isAuthenticated = value > 0L;
                    if (isAuthenticated != authenticated) {
                        CLog.v(TAG, "LocalServiceHandler auth " + authenticated + "->" + isAuthenticated);
                        getServiceHandler().sendEmptyMessage(isAuthenticated ? ON_AUTH : ON_NO_AUTH);
                    }
                }

                @Override
                public void onNext(Object o) {
                    onSecretsChanged((Long) o);
                }

                @Override
                public void onSubscribe(Disposable handle) {
                    setSecretsSubscription(handle);
                }
            });
            engineListener = new FeEventListener();
        }

        /**
         * Synchronized and idempotent. Only a LOW to HIGH switch holds the wake lock for 240000 ms
         * and sets the filter-engine rate to 1 when trip logging is enabled, else 0. If setRate
         * throws, the exception is rethrown as FilterEngineException and recordingLevelHigh stays
         * false, so the next call tries again.
         */
        private synchronized void enableHighRecordingLevel() {
            if (!recordingLevelHigh) {
                CLog.v(TAG, "Setting recordingLevel to HIGH");
                wakeLock.acquire(240000);
                boolean logTripXml = getEnv().getInternalConfiguration().isPhoneTelematicsLoggingEnabled();
                try {
                    getEnv().getFilterEngine().setRate(logTripXml ? 1 : 0);
                } catch (Exception exc) {
                    CLog.e(TAG, "exception thrown when trying to set rate in filterengine: " + exc.getMessage());
                    throw new FilterEngineException(exc);
                }
                recordingLevelHigh = true;
            } else {
                CLog.v(TAG, "recordingLevel already HIGH");
            }
        }

        /**
         * Mirror of the high switch: only a HIGH to LOW switch holds the wake lock for 60000 ms
         * and sets the rate to 0; a failure leaves recordingLevelHigh true.
         */
        private synchronized void enableLowRecordingLevel() {
            if (recordingLevelHigh) {
                CLog.v(TAG, "Setting recordingLevel to LOW");
                wakeLock.acquire(60000);
                try {
                    getEnv().getFilterEngine().setRate(0);
                } catch (Exception exc) {
                    CLog.e(TAG, "exception thrown when trying to set rate in filterengine: " + exc.getMessage());
                    throw new FilterEngineException(exc);
                }
                recordingLevelHigh = false;
            } else {
                CLog.v(TAG, "recordingLevel already LOW");
            }
        }

        /**
         * Removing the pending ping first keeps at most one IN_TRIP_PING queued, re-armed 10
         * seconds out.
         */
        public void scheduleInTripPing() {
            removeMessages(LocalServiceHandler.IN_TRIP_PING);
            sendEmptyMessageDelayed(LocalServiceHandler.IN_TRIP_PING, 10000);
        }

        /**
         * Builds a stop START_STOP_CHANGE intent for the given method and queues it as
         * ON_INTENT_RECEIVED. Forced, location and detector-driven stops therefore run after the
         * current message finishes and go through the same onReceiveIntent checks as any other
         * stop.
         */
        private void sendStartStopChange(DriveStartStopMethod method) {
            Message msg0 = Message.obtain();
            msg0.what = LocalServiceHandler.ON_INTENT_RECEIVED;
            Intent intent0 = new Intent("com.talvario.action.START_STOP_CHANGE");
            intent0.putExtra("com.talvario.extra.START_STOP_CHANGE", StartStopTuple.getStop(method));
            msg0.obj = intent0;
            getServiceHandler().sendMessage(msg0);
        }

        /**
         * Disallows clock jumps only when the configuration enables clock-jump control; otherwise
         * the engine's current setting is left alone.
         */
        private void applyClockJumpControl() {
            if (getEnv().getInternalConfiguration().isFilterEngineClockJumpControlEnabled()) {
                getEnv().getFilterEngine().allowClockJumps(false);
            }
        }

        /**
         * Called from activateRecordingLevelChange whenever it resolves to LOW.
         */
        private void allowClockJumps() {
            getEnv().getFilterEngine().allowClockJumps(true);
       }

        /**
         * Runs once, for the first handled message. The filter engine gets its listeners before
         * anything else, and a failure there is rethrown as FilterEngineException out of
         * handleMessage. It then checks the network, reads the passcode state, applies the drive
         * detector configuration, arms the first heartbeat one minute out, starts a sync and sets
         * a one-minute shutdown deadline that later requests can only push back.
         */
        private void onLooperPrepared() {
            try {
                getEnv().getFilterEngine().setListeners(new FilterEngineListener(), this.engineListener);
                CLog.i(TAG, "Filter Engine event listener registered");
            } catch (Exception exc) {
                CLog.e(TAG, "exception thrown when trying to set listeners in filterengine: " + exc.getMessage());
                throw new FilterEngineException(exc);
            }
            getEnv().getFilterEngine().reconfigureFilterEngineIfNecessary(false);

            anomalyChecker.checkNetworkEnvironmentNow(false);
            CLog.v(TAG, "onLooperPrepared start");
            checkPasscoded();

            reinitializeDrivingDetector();

            this.sendEmptyMessageDelayed(LocalServiceHandler.HEARTBEAT, PING_INTERVAL_MS);
            syncher.poke(new SyncCallback() {
                @Override
                public void finished(boolean needsReschedule) {
                    CLog.i(TAG, "syncher finished needsReschedule=" + needsReschedule);
                }
            });
            CLog.v(TAG, new StringBuilder("onLooperPrepared app_version=")
                    .append(getEnv().getConfiguration().getAppVersion())
                    .append(" sdk_version=").append(getEnv().getConfiguration().getSdkVersion())
                    .append(" userid=").append(getEnv().getUserManager().getUserID())
                    .append(" deviceid=").append(StringUtils.getShortenedString(getEnv().getConfiguration().getDeviceID()))
                    .append(" isPasscoded=").append(passcoded)
                    .append(" standby=").append(standbyModeManager.isInStandby())
                    .append(" ").append(authenticated ? "AUTH" : "NOAUTH").toString());

            scheduleServiceShutdown(PING_INTERVAL_MS);
            ServiceState currentState = serviceStateListener.getServiceState();
            if (currentState != ServiceState.ACTIVE_RECORDING && currentState != ServiceState.ACTIVE_SEARCHING) {
                // if we're actively recording or searching, we have already displayed that state
                publishServiceState();
            }

            // Tells local listeners the service is up; destroy sends the matching false.
            broadcastServiceRunning(true);
            // First watchdog notification, 15 seconds after initialization; neither this code nor
            // its handler re-arms it.
            sendEmptyMessageDelayed(LocalServiceHandler.NOTIFY_WATCHDOG, 15000);
            CLog.v(TAG, "onLooperPrepared end");
        }

        private static boolean logDuplicateEngine() {
            Log.e(TAG, "Duplicate engine thread detected.. aborting");
            return true;
        }

        public static boolean isDuplicateEngine() {
            return logDuplicateEngine();
        }

        /**
         * Re-sends the listener's own current state even when nothing changed, bypassing
         * notifyListener's duplicate check; with no prior state it only warns.
         */
        private void redisplayServiceState() {
            ServiceState state = serviceStateListener.getServiceState();
            if (state != null) {
                CLog.i(TAG, "notifyListener: redisplay " + state);
                serviceStateListener.onServiceStateChanged(state);
            } else {
                CLog.w(TAG, "notifyListener: redisplay failure because no prior state");
            }
        }

        /**
         * The state is computed on the service thread but delivered through the main handler, so
         * the listener sees changes in posting order but only after this method returns.
         */
        private void publishServiceState() {
            postNotifyListener(computeServiceState(), nonStartManager.getNonStartReasons());
        }

        private void postNotifyListener(ServiceState state, List reasons) {
            mainHandler.post(() -> notifyListener(state, reasons));
        }

        /**
         * Skips a notification when the state equals the listener's current one, except for
         * SUSPENDED with a non-null reason list that differs from the last delivered list.
         * Example: SUSPENDED with reasons [A] after [A] is skipped, while SUSPENDED with [A, B] is
         * delivered and [A, B] is remembered.
         */
        private void notifyListener(ServiceState state, List reasons) {
            ServiceState currentState = serviceStateListener.getServiceState();
            if (currentState == state
                    && (state != ServiceState.SUSPENDED || reasons == null || NonStartReasons.equalLists(reasons, nonStartReasons))) {
                CLog.v(TAG, "notifyListener: " + state + " (unchanged)");
            } else {
                CLog.i(TAG, "notifyListener: " + currentState + " (" + nonStartReasons + ")->" + state + " (" + reasons + ")");
                nonStartReasons = reasons;
                serviceStateListener.onServiceStateChanged(state);
            }
        }

        /**
         * Unauthenticated always yields NO_AUTH. Otherwise a drive, or a stop still uploading with
         * tripEnding set, gives ACTIVE_RECORDING, downgraded to reduced power on low battery,
         * standby or power save. Outside a drive the first matching check wins, in the order
         * searching, non-start reasons, location permission, location setting (both location
         * checks skipped in no-location mode), activity permission, standby, power save and low
         * battery; otherwise the result is ACTIVE_IDLE. An active impact overrides any
         * authenticated result.
         */
        private ServiceState computeServiceState() {
            ServiceState state = ServiceState.NO_AUTH;
            if (authenticated) {
                if (CmtService.isInDrive() || tripEnding) {
                    state = ServiceState.ACTIVE_RECORDING;
                    if (!batteryMonitor.isBatteryOkToRecordDrive(false) || standbyModeManager.isInStandby() || BatteryOptimizationUtils.isInPowerSave(getEnv().getContext())) {
                        state = ServiceState.ACTIVE_RECORDING_REDUCED_POWER;
                        CLog.v(TAG, "notifyListener: ACTIVE_RECORDING_REDUCED_POWER");
                    }
                } else {
                    state = ServiceState.ACTIVE_IDLE;
                    if (locationManager.isSearching()) {
                        state = ServiceState.ACTIVE_SEARCHING;
                    } else if (!nonStartManager.getNonStartReasons().isEmpty()) {
                        state = ServiceState.SUSPENDED;
                    } else if (!getEnv().getInternalConfiguration().isNoLoEnabled() && !PermissionUtils.hasFullGpsPermissions(getEnv().getContext())) {
                        state = ServiceState.ACTIVE_IDLE_LOCATION_PERMISSION_MISSING;
                    } else if (!getEnv().getInternalConfiguration().isNoLoEnabled() && !PermissionUtils.isGpsEnabled(getEnv().getContext())) {
                        state = ServiceState.ACTIVE_IDLE_LOCATION_DISABLED;
                    } else if (!PermissionUtils.hasUserActivityPermissions(getEnv().getContext())) {
                        state = ServiceState.ACTIVE_IDLE_ACTIVITY_RECOGNITION_PERMISSION_MISSING;
                    } else if (standbyModeManager.isInStandby()) {
                        state = ServiceState.ACTIVE_IDLE_TAG_MODE_STANDBY;
                    } else if (BatteryOptimizationUtils.isInPowerSave(getEnv().getContext())) {
                        state = ServiceState.ACTIVE_IDLE_TAG_MODE_POWER_SAVE;
                    } else if (!batteryMonitor.isBatteryOkToRecordDrive(false)) {
                        state = ServiceState.ACTIVE_IDLE_TAG_MODE_LOW_BATTERY;
                    }
                }
                if (impactManager.isImpactActive()) {
                    state = ServiceState.ACTIVE_IMPACT;
                }
            }
            return state;
        }

        public void broadcastServiceRunning(boolean running) {
            Intent intent = new Intent("com.talvario.action.ACTION_SERVICE_RUNNING");
            intent.putExtra("com.talvario.extra.EXTRA_IS_SERVICE_RUNNING", running);
            getEnv().getLocalBroadcastManager().sendBroadcast(intent);
        }

        /**
         * The deadline only moves later. A request whose end falls before the pending deadline is
         * ignored; otherwise the pending STOP_SERVICE is replaced. Example: at t=1000 with a
         * deadline at 61000, a 30000 ms request ends at 31000 and is ignored, while a 90000 ms
         * request ends at 91000 and replaces it. A delay of 0 is ignored, and delays above 600000
         * ms are cut to 600000.
         */
        public void scheduleServiceShutdown(long shutdownDelayMs) {
            if (shutdownDelayMs == 0) {
                return;
            }

            if (shutdownDelayMs > MAX_SHUTDOWN_DELAY_MS) {
                shutdownDelayMs = MAX_SHUTDOWN_DELAY_MS;
            }

            long thisShutdownAtMs = Clock.elapsedRealtime() + shutdownDelayMs;
            if (serviceShutdownAtMs > thisShutdownAtMs) {
                CLog.v(TAG, "scheduleServiceShutdown " + shutdownDelayMs + " ignored");
            } else {
                CLog.v(TAG, "scheduleServiceShutdown " + shutdownDelayMs + " used");
                serviceShutdownAtMs = thisShutdownAtMs;
                removeMessages(STOP_SERVICE);
                sendEmptyMessageDelayed(STOP_SERVICE, shutdownDelayMs);
            }
        }

        /**
         * Single dispatcher for broadcast and start-command intents, and it always runs on the
         * service thread. Stop-service and notify-listener requests are honoured without
         * authentication; every other action is dropped while unauthenticated.
         */
        private void onReceiveIntent(Intent intent) {
            String action = intent.getAction();
            CLog.d(TAG, "onReceiveIntent thread=" + Thread.currentThread().getName() + " action=" + action);

            if (action == null) {
                CLog.e(TAG, "onReceiveIntent: null action");
                return;
            }

            // Passes the action to setEvent, the same call handleMessage makes with each message
            // name.
            this.setEvent(action);
            if (action.equals("com.talvario.action.ACTION_STOP_SERVICE")) {
                // Delay codes: 0 runs STOP_SERVICE at once, which still applies its keep-alive
                // checks; 1 calls stopSelf directly and skips those checks; 2 schedules a stop 30
                // seconds out; any other value does nothing. A missing extra counts as 0.
                int delay = intent.getIntExtra("com.talvario.extra.EXTRA_STOP_SERVICE_DELAY", 0);
                CLog.i(TAG, "Received intent to stop service, delay=" + delay);
                if (delay == 0) {
                    // Zeroing the deadline lets any later scheduleServiceShutdown request take
                    // effect.
                    serviceShutdownAtMs = 0;
                    removeMessages(STOP_SERVICE);
                    sendEmptyMessage(STOP_SERVICE);
                } else if (delay == 1) {
                    stopSelf("ACTION_STOP_SERVICE");
                } else if (delay == 2) {
                    scheduleServiceShutdown(30000);
                }
            } else {
                if (action.equals("com.talvario.action.ACTION_NOTIFY_LISTENER")) {
                    CLog.d(TAG, "Notify Listener");
                    publishServiceState();
                } else {
                    if (!authenticated) {
                        CLog.di(TAG, "onReceiveIntent", "NOAUTH");
                        return;
                    }

                    StartStopTuple startStopTuple;
                    switch (action) {
                        case Intent.ACTION_SCREEN_ON:
                            CLog.v(TAG, "screen on received");
                            btTagMonitor.onScreenEvent();
                            break;
                        case Intent.ACTION_SCREEN_OFF:
                            CLog.v(TAG, "screen off received");
                            btTagMonitor.onScreenEvent();
                            break;
                        case Intent.ACTION_USER_PRESENT:
                            CLog.v(TAG, "screen: user present received");
                            btTagMonitor.onScreenEvent();
                            getEnv().getEventsManager().record(DeviceEvent.USER_PRESENT);
                            break;
                        // A missing belief defaults to AM, and an unrecognised value is rejected.
                        // Each accepted belief sets holdMs, and a positive hold pushes the
                        // shutdown deadline to at least that far ahead: DR and the default branch
                        // use 30 seconds, while ND sets -1 and extends nothing.
                        case "com.talvario.action.ACTION_TRIP_START_DETECTED": {
                            int belief = intent.getIntExtra("com.talvario.EXTRA_TRIP_START_DETECTED_BELIEF",
                                    DetectorBelief.AM.getValue());
                            DetectorBelief detectorBelief = DetectorBelief.fromValue(belief);
                            if (detectorBelief != null) {
                                CLog.i(TAG, "Received ACTION_TRIP_START_DETECTED, belief=" + detectorBelief);
                                long holdMs;
                                switch (detectorBelief) {
                                    // DR is ignored during a drive. When trip recording is
                                    // disabled it returns before any shutdown extension; otherwise
                                    // the break inside the else leaves the inner switch with
                                    // holdMs set.
                                    case DR:
                                        if (CmtService.isInDrive()) {
                                            return;
                                        }
                                        PhoneOnlyStartReason startReason = PhoneOnlyStartReason.UNKNOWN;
                                        if (intent.hasExtra("com.talvario.EXTRA_TRIP_START_DETECTED_START_REASON")) {
                                            startReason = (PhoneOnlyStartReason) intent.
                                                    getSerializableExtra("com.talvario.EXTRA_TRIP_START_DETECTED_START_REASON");
                                        }
                                        boolean isNoLo = intent.
                                                getBooleanExtra("com.talvario.EXTRA_TRIP_START_DETECTED_NO_LO", false);
                                        if (! nonStartManager.isTripRecordingEnabled()) {
                                            CLog.w(TAG, "notifyAutoStart: trip recording disabled " + startReason);
                                        } else {
                                            phoneOnlyDetector.notifyAutoStart(startReason, isNoLo);
                                            holdMs = 30000;
                                            break;
                                        }
                                        return;
                                    case PB:
                                        // The wake lock and the shutdown extension both use the
                                        // configured passive-burst duration.
                                        holdMs = getEnv().getInternalConfiguration().getPassiveBurstDurationMs();
                                        this.wakeLock.acquire(holdMs);
                                        break;
                                    case ND:
                                        CLog.w(TAG, "Received ACTION_TRIP_START_DETECTED with belief NOT_DRIVING");
                                        holdMs = -1;
                                        break;
                                    // Any other belief, including the AM default, holds the wake
                                    // lock for 60 seconds, starts a location burst and extends the
                                    // deadline by 30 seconds.
                                    default:
                                        this.wakeLock.acquire(60000);
                                        locationManager.startBurst();
                                        holdMs = 30000;
                                        break;
                                }
                                if (holdMs > 0) scheduleServiceShutdown(holdMs);
                            } else {
                                CLog.w(TAG, "Received ACTION_TRIP_START_DETECTED,  invalid " +
                                        "EXTRA_TRIP_START_DETECTED_BELIEF=" + belief);
                                return;
                            }
                        }
                        break;
                        // Needs the sensed MAC. It extends the deadline by one minute, and if a
                        // trip is already recording it only logs, noting a different MAC when
                        // there is one.
                        case "com.talvario.action.TAG_SENSED": {
                            CLog.d(TAG, "ACTION_TAG_SENSED");
                            String sensedMac = intent.getStringExtra("extra.TAG_CONNECTED_MAC");
                            if (sensedMac == null) {
                                CLog.e(TAG, "ACTION_TAG_SENSED missing EXTRA_TAG_CONNECTED_MAC");
                                return;
                            }
                            scheduleServiceShutdown(60000);
                            Trip currentTrip = tripRecorder.getCurrentTrip();
                            if (currentTrip != null) {
                                CLog.v(TAG, new StringBuilder("ACTION_TAG_SENSED: currently recording trip with ")
                                                .append(currentTrip.tagMacAddress).append(!sensedMac.equals(currentTrip.tagMacAddress) ? " but sensed ".concat(sensedMac) : "").toString());
                                return;
                            }
                        }
                        // no trip is recording: fall through and start a tag trip
                        case "com.talvario.action.START_STOP_CHANGE": {
                            // Shared by START_STOP_CHANGE and the TAG_SENSED fall-through, and
                            // action tells the two apart below. The tag address starts from the
                            // MAC extra and is replaced by the address inside a TAG_STATUS JSON
                            // extra when one is sent.
                            String tagAddr = VeracodeKt.stripCrlf(intent.getStringExtra("extra.TAG_CONNECTED_MAC"));
                            TagStatus tagStatus = null;
                            if ("com.talvario.action.START_STOP_CHANGE".equals(action)) {
                                startStopTuple = (StartStopTuple) intent.getParcelableExtra("com.talvario.extra.START_STOP_CHANGE");

                                if (intent.hasExtra("com.talvario.extra.TAG_STATUS")) {
                                    String jsonDocument = intent.getStringExtra("com.talvario.extra.TAG_STATUS");
                                    tagStatus = (TagStatus) GsonHelper.getGson().fromJson(jsonDocument, new TypeToken<TagStatus>() {
                                    }.getType());
                                    tagAddr = tagStatus.getTagMacAddress();
                                }
                            } else {
                                // For TAG_SENSED a tag start tuple is built from the trigger
                                // extra.
                                String tagTripStartTrigger = VeracodeKt.stripCrlf(intent.getStringExtra("extra.EXTRA_TAG_TRIP_START_TRIGGER"));
                                startStopTuple = StartStopTuple.getTagStart(tagTripStartTrigger);
                            }

                            // A high-level tag trip needs either a tag status or an address to tie
                            // the trip to; with neither, the event is dropped.
                            if (startStopTuple.getMethod() == DriveStartStopMethod.TAG &&
                                    startStopTuple.getLevel() == RecordingLevel.HIGH &&
                                    tagStatus == null && tagAddr == null) {
                                CLog.e(TAG, "OOOPS! No tag status or address were available at trip start!");
                                return;
                            }

                            CLog.v(TAG, "START_STOP_CHANGE " + startStopTuple);
                            RecordingLevel mode = startStopTuple.getLevel();
                            // Reconnect case: a tag start whose MAC matches the trip being
                            // recorded only refreshes its tag status, restarts the tag-status
                            // ticks and forwards the intent to BgTripReceiver. No new trip, tuple
                            // or level change is produced.
                            if ("com.talvario.action.START_STOP_CHANGE".equals(action) && startStopTuple.getMethod() == DriveStartStopMethod.TAG && startStopTuple.getLevel() == RecordingLevel.HIGH && tagStatus != null) {
                                Trip currentTrip = tripRecorder.getCurrentTrip();
                                if (currentTrip != null && tagAddr != null && tagAddr.equals(currentTrip.tagMacAddress)) {
                                    CLog.i(TAG, "ACTION_START_STOP_CHANGE: trip for " + tagAddr + " has connected");
                                    tripRecorder.setTagStatus(tagStatus);
                                    removeMessages(PUSH_TAG_STATUS_TICK);
                                    sendMessage(this.obtainMessage(PUSH_TAG_STATUS_TICK, tagStatus));

                                    String tagStatusJson = GsonHelper.getGson().toJson(tagStatus);
                                    CLog.i(TAG, "Tag Status JSON: " + tagStatusJson);

                                    intent.setClass(getEnv().getContext(), BgTripReceiver.class);
                                    getEnv().getContext().sendBroadcast(intent);
                                    return;
                                }
                                CLog.v(TAG, "ACTION_START_STOP_CHANGE: did not find existing trip for " + tagAddr);
                            }

                            // Non-start reasons veto high-level automatic and tag starts, but not
                            // manual starts, not stops, and never while uddMode is set.
                            if (!uddMode && mode == RecordingLevel.HIGH && startStopTuple.getMethod() != DriveStartStopMethod.MANUAL) {
                                List reasons = nonStartManager.getNonStartReasons();
                                if (!reasons.isEmpty()) {
                                    String reasonStr = StringUtils.getString(reasons);
                                    DebugUtils.toast(getEnv().getContext(), TAG, "start trip rejected: " + reasonStr, false);
                                    return;
                                }
                            }
                            // Tag starts and stops count as automatic here.
                            boolean isAuto = startStopTuple.getMethod() == DriveStartStopMethod.AUTOMATIC || startStopTuple.getMethod() == DriveStartStopMethod.TAG;
                            if (mode == RecordingLevel.LOW && isAuto && CmtService.getStartMethod() == DriveStartStopMethod.MANUAL) {
                                // an automatic stop does not end a manually started trip
                                CLog.i(TAG, "last start was manual so not stopping");
                                return;
                            }

                            // Parsed as (mode == HIGH) == isInDrive(), so a start during a drive
                            // or a stop outside one is dropped as a duplicate.
                            if (mode == RecordingLevel.HIGH == CmtService.isInDrive()) {
                                CLog.w(TAG, "Received " + mode + " when already " + mode);
                                return;
                            }

                            tripStore.record(TAG, "START_STOP");

                            anomalyChecker.onTripStateChanged(mode == RecordingLevel.HIGH);
                            // A start stores the current battery drain rate on the tuple; a stop
                            // discards the battery monitor's pending point.
                            if (mode == RecordingLevel.HIGH) {
                                startStopTuple.setBatteryDrainRate(batteryMonitor.getBatteryDrainRate());
                            } else {
                                batteryMonitor.discardBatteryPoint();
                            }
                            // The trip recorder creates the drive id from the tuple and tag
                            // address, and it is stamped on the tuple before every use below,
                            // including the analytics ids with hyphens removed.
                            String uuid = tripRecorder.createDriveId(startStopTuple, tagAddr);
                            startStopTuple.setDriveId(uuid);

                            RawModeTuple rawModeTuple = null;
                            // Only a start prepares the trip database and asks the recorder for
                            // the raw mode, which may reconfigure the filter engine; on a stop
                            // rawModeTuple stays null.
                            if (mode == RecordingLevel.HIGH) {
                                driveDb.prepareTrip();

                                // determine the raw mode for the xml log
                                rawModeTuple = tripRecorder.getRawModeTuple(startStopTuple.getDriveId());
                                getEnv().getFilterEngine().reconfigureFilterEngineIfNecessary(rawModeTuple.getRawMode());
                            }

                            // The start method is set or cleared before
                            // activateRecordingLevelChange, which reads the level back from
                            // CmtService.isInDrive() rather than from mode. tickCount restarts at
                            // 1 for the new trip.
                            if (mode == RecordingLevel.HIGH) {
                                CmtService.setStartMethod(startStopTuple.getMethod());
                                tickCount = 1;
                                appAnalyticsManager.onTripStart(startStopTuple.getDriveId().replaceAll("-", ""));
                            } else {
                                CmtService.clearStartMethod();
                                appAnalyticsManager.onTripStop(startStopTuple.getDriveId().replaceAll("-", ""));
                            }

                            activateRecordingLevelChange(startStopTuple.getMethod());
                            // On a stop the sensor-flow upload runs under runBlocking, so the
                            // service thread waits for it; any failure is logged and the stop goes
                            // on.
                            if (mode == RecordingLevel.LOW) {
                                try {
                                    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                                            (scope, completion) -> prepareSensorFlow((CoroutineScope) scope, (Continuation) completion));
                                    CLog.d(TAG, "Prepare SensorFlow for stop");
                                } catch (Throwable ex) {
                                    CLog.w(TAG, "Failed to prepare SensorFlow for stop");
                                }
                            }

                            // increment the tick count before the tuple is recorded
                            startStopTuple.setCount(tickCount++);
                            // Because of the post-increment above, a trip's start tuple records
                            // count 1 and tickCount becomes 2 for the next tick.
                            getEnv().getTupleWriter().record(startStopTuple);
                            getEnv().getTupleWriter().record(rawModeTuple);

                            // A start arms the repeating drive-start tick when its frequency is
                            // positive and, with a tag status, an immediate tag-status tick; a
                            // stop cancels both.
                            if (mode == RecordingLevel.HIGH) {
                                long driveStartTickFrequencyMs = getEnv().getInternalConfiguration().getDriveStartTickFrequencyMs();
                                if (driveStartTickFrequencyMs > 0) {
                                    sendMessageDelayed(this.obtainMessage(PUSH_DRIVE_START_TICK, new TripTickPayload(startStopTuple, rawModeTuple)), driveStartTickFrequencyMs);
                                }
                                if (tagStatus != null) {
                                    tripRecorder.setTagStatus(tagStatus);
                                    removeMessages(PUSH_TAG_STATUS_TICK);
                                    sendMessage(this.obtainMessage(PUSH_TAG_STATUS_TICK, tagStatus));
                                    String tagStatusJson = GsonHelper.getGson().toJson(tagStatus);
                                    CLog.i(TAG, "Tag Status JSON: " + tagStatusJson);
                                }
                            } else {
                                removeMessages(PUSH_DRIVE_START_TICK);
                                removeMessages(PUSH_TAG_STATUS_TICK);
                            }
                            DebugUtils.toast(getEnv().getContext(), TAG, ""
                                    + ((mode == RecordingLevel.HIGH) ? "Starting " : "Stopping ")
                                    + startStopTuple.getMethod()
                                    + " trip! driveid=" + StringUtils.getShortenedString(startStopTuple.getDriveId())
                                    + ((startStopTuple.getCannedTripIdentifier() != null) ? (" can=" + startStopTuple.getCannedTripIdentifier() + " ") : "")
                                    + ((startStopTuple.getTrigger() != null) ? (" " + startStopTuple.getTrigger()) : ""), false);

                            // The recording-state broadcast goes out at once for a start, but for
                            // a stop only from the callback after tickUploader.onTripStop reports
                            // back.
                            Intent intent1 = new Intent("com.talvario.action.RECORDING_STATE_CHANGE");
                            intent1.putExtra("com.talvario.extra.RECORDING_STATE_CHANGE_DATA", (Parcelable) mode);

                            if (tagStatus != null) {
                                intent1.putExtra("com.talvario.extra.EXTRA_RECORDING_TAG_MAC_ADDRESS", tagStatus.getTagMacAddress());
                                intent1.putExtra("com.talvario.extra.EXTRA_RECORDING_TAG_TRIP_NUMBER", tagStatus.getTripCount());
                            }

                            CLog.d(TAG, "sent ACTION_RECORDING_STATE_CHANGE broadcast mode=" + mode);

                            btTagMonitor.onRecordingStateChanged();
                            // Start fan-out: publish the recording state, start tick uploads,
                            // battery and tag checks, record a rooted-device event when detected,
                            // begin 10-second in-trip pings, notify tick recorders, distraction
                            // monitor and live tracker, then begin minute-by-minute
                            // ACTIVE_TRIP_PING broadcasts carrying this tuple.
                            if (mode == RecordingLevel.HIGH) {
                                publishServiceState();
                                getEnv().getFilterEngineTimeLogger().logCurrentTime();
                                tickUploader.onTripStart();
                                batteryMonitor.inTripBatteryCheck();
                                btTagMonitor.refresh();
                                if (RootUtil.isDeviceRooted()) {
                                    getEnv().getEventsManager().record(DeviceEvent.DEVICE_IS_JAILBROKEN);
                                }
                                scheduleInTripPing();
                                primaryTickRecorder.onTripStart();
                                secondaryTickRecorder.onTripStart();
                                distractionBtMonitor.onTripStart();
                                liveTracker.onTripStart(startStopTuple, tagAddr);
                                getEnv().getLocalBroadcastManager().sendBroadcast(intent1);
                                Message msg1 = Message.obtain();
                                msg1.what = LocalServiceHandler.ACTIVE_TRIP_PING;
                                msg1.obj = startStopTuple;
                                getServiceHandler().sendMessageDelayed(msg1, PING_INTERVAL_MS);
                            } else {
                                // Active idle is skipped only when configured and the app does not
                                // prefer a foreground service; tripEnding then keeps
                                // computeServiceState at ACTIVE_RECORDING until the callback below
                                // clears it.
                                boolean skipActiveIdle =
                                        getEnv().getInternalConfiguration().isTripEndActiveIdleSkipped() &&
                                                !getEnv().getConfiguration().isRunningServiceInForegroundPreferred();
                                if (skipActiveIdle) {
                                    // keep reporting ACTIVE_RECORDING until the trip stop upload finishes
                                    tripEnding = true;
                                } else {
                                    publishServiceState();
                                }

                                final boolean finalSkipActiveIdle = skipActiveIdle;
                                tickUploader.onTripStop(startStopTuple, new TickUploadCallback() {
                                    @Override
                                    public void finished(boolean needsReschedule) {
                                        getEnv().getLocalBroadcastManager().sendBroadcast(intent1);
                                        Intent tripListChanged = new Intent("com.talvario.action.LOCAL_TRIP_LIST_CHANGED");
                                        getEnv().getLocalBroadcastManager().sendBroadcast(tripListChanged);

                                        boolean stopService = true;
                                        if (!needsReschedule) {
                                            Intent stopIntent = new Intent("com.talvario.action.ACTION_STOP_SERVICE");
                                            int stopDelay;
                                            if (getEnv().getConfiguration().getActiveDriveDetector() != DriveDetectorType.EXTERNAL_ONLY &&
                                                    getEnv().getConfiguration().getActiveDriveDetector() != DriveDetectorType.EXTERNAL_WITH_TAG) {
                                                stopDelay = 0;
                                                stopService = false;
                                            } else {
                                                stopDelay = 2;
                                            }

                                            stopIntent.putExtra("com.talvario.extra.EXTRA_STOP_SERVICE_DELAY", stopDelay);
                                            getEnv().getLocalBroadcastManager().sendBroadcast(stopIntent);
                                        } else {
                                            CLog.v(TAG, "Could not upload: extending service");
                                            scheduleServiceShutdown(30000);
                                        }
                                        // Clear tripEnding so subsequent events can update UI normally
                                        tripEnding = false;
                                        // The state is published here only when it was not already
                                        // published at stop time and stopService is still true,
                                        // which happens for the external detectors or when the
                                        // upload needs a reschedule.
                                        if (!finalSkipActiveIdle) {
                                            if (stopService) {
                                                publishServiceState();
                                            }
                                        }
                                    }
                                });
                                // These stop calls run right away, without waiting for the upload
                                // callback, and the active-trip ping is cancelled.
                                primaryTickRecorder.onTripStop();
                                secondaryTickRecorder.onTripStop();
                                distractionBtMonitor.onTripStop();
                                liveTracker.onTripStop();
                                getServiceHandler().removeMessages(ACTIVE_TRIP_PING);
                            }
                            // After any start or stop the country check restarts from valid, and
                            // the next heartbeat is pulled in to 30 seconds.
                            validCountry = true;
                            getServiceHandler().removeMessages(HEARTBEAT);
                            getServiceHandler().sendEmptyMessageDelayed(HEARTBEAT, 30000);

                            // Only a real START_STOP_CHANGE is forwarded, by explicit class, to
                            // BgTripReceiver; the TAG_SENSED fall-through is not.
                            if ("com.talvario.action.START_STOP_CHANGE".equals(action)) {
                                intent.setClass(getEnv().getContext(), BgTripReceiver.class);
                                getEnv().getContext().sendBroadcast(intent);
                            }
                            break;
                        }
                        case "com.talvario.action.ACTION_BT_AUTO": {
                            // An unparseable event is ignored; a parsed one only logs and
                            // refreshes the tag monitor.
                            BtAutoEvent event = BtAutoEvent.fromIntent(intent);
                            if (event != null) {
                                CLog.i(TAG, "BtAuto " + event);
                                btTagMonitor.refresh();
                            }
                            break;
                        }
                        case "action.ACTION_BATTERY_STATUS": {
                            // The recording-active flag is only logged; the state is recomputed so
                            // battery-driven changes reach the listener.
                            Bundle extra = intent.getExtras();
                            boolean isRecordingActive = extra.getBoolean("extra.EXTRA_IS_RECORDING_ACTIVE");
                            AppLogUtils.logVerboseBoolean("Battery level change: ok=", isRecordingActive, TAG);
                            publishServiceState();
                            break;
                        }
                        case "com.talvario.action.ACTION_UI_SETTING_CHANGED":
                            // Besides redisplaying, this sets uiSettingChanged and, unless the
                            // user prefers a foreground service, runs STOP_SERVICE now so that
                            // check ignores the 30-second start-command grace.
                            refreshUiSettings();
                            uiSettingChanged = true;
                            if (!getEnv().getConfiguration().isUserPreferenceServiceForeground()) {
                                getServiceHandler().removeMessages(LocalServiceHandler.STOP_SERVICE);
                                getServiceHandler().sendEmptyMessage(LocalServiceHandler.STOP_SERVICE);
                            }
                            break;
                        case "com.talvario.action.LOG_USER_ACTION": {
                            // Only QUOTE_REQUESTED is recorded as a device event; any other value
                            // just warns.
                            Bundle extra = intent.getExtras();
                            String logAction = extra.getString("com.talvario.extra.LOG_USER_ACTION");
                            if ("QUOTE_REQUESTED".equals(logAction)) {
                                getEnv().getEventsManager().record(DeviceEvent.QUOTE_REQUESTED);
                                CLog.i(TAG, "QUOTE_REQUESTED");
                            } else {
                                CLog.w(TAG, "Log user action unknown=" + logAction);
                            }
                            break;
                        }
                        case "com.talvario.action.CONFIGURATION_CHANGED":
                            // Detector settings are re-applied first so the published state
                            // reflects them.
                            reinitializeDrivingDetector();
                            publishServiceState();
                            break;
                        case "com.talvario.action.ACTION_TAG_CONNECTION_CHANGED": {
                            CLog.d(TAG, "ACTION_TAG_CONNECTION_CHANGED");
                            // A missing extra is treated as connected, which extends the deadline
                            // by one minute; a disconnect changes nothing here.
                            boolean tagConnectedState = intent.getBooleanExtra("extra.TAG_CONNECTED_STATE", true);
                            if (tagConnectedState) {
                                scheduleServiceShutdown(60 * 1000);
                            }
                            break;
                        }
                        case "com.talvario.action.ACTION_LOCATION_RECEIVED": {
                            // Only GPS fixes reach the trip recorder and phone-only detector;
                            // fixes from other providers and a missing extra are dropped.
                            Location androidLocation = (Location) intent.getParcelableExtra("location");
                            if (androidLocation != null) {
                                com.talvario.sdk.tuple.Location location = new com.talvario.sdk.tuple.Location(androidLocation);
                                CLog.v(TAG, "ACTION_LOCATION_RECEIVED " + location);
                                if (location.isGPS()) {
                                    tripRecorder.onLocation(location);
                                    phoneOnlyDetector.onLocation(location);
                                }
                            }
                            break;
                        }
                        case "com.talvario.cms.action.ACTION_USER_ACTIVITY_RECEIVED": {
                            CLog.v(TAG, "Received ACTION_USER_ACTIVITY_DATA");
                            UserActivity userActivity = cmsProvider.getUserActivity(intent);
                            phoneOnlyDetector.onUserActivity(userActivity);
                            break;
                        }
                        case Intent.ACTION_SHUTDOWN:
                            getEnv().getTupleWriter().record(new UITuple(UITuple.UIEvent.SHUTDOWN), true);
                            break;
                        case Intent.ACTION_POWER_CONNECTED: // deliberate fallthrough
                        case Intent.ACTION_POWER_DISCONNECTED:
                            // Plugging in or unplugging reruns the in-trip battery check.
                            batteryMonitor.inTripBatteryCheck();
                            break;
                        default:
                            CLog.w(TAG, "received unknown action=".concat(action));
                            break;
                    }
                }
            }
        }

        /**
         * Sets passcoded when the API key is non-empty; nothing resets it to false.
         */
        private void checkPasscoded() {
            if (!getEnv().getConfiguration().getApiKey().equals("")) {
                passcoded = true;
                CLog.d(TAG, "app has been passcoded");
            } else {
                CLog.d(TAG, "app has not been passcoded");
            }
        }

        private void refreshUiSettings() {
            // redisplay the current state on the main thread
            mainHandler.post(() -> redisplayServiceState());
        }

        /**
         * At most one detector is enabled. TAG and EXTERNAL_WITH_TAG use the tag controller,
         * PHONE_ONLY enables the phone-only detector only for the LEGACY phone-only type, and any
         * other detector type disables both. When detection is off during a drive, a FORCED stop
         * is queued to run after this returns, and both detectors are disabled at once.
         */
        private void reinitializeDrivingDetector() {
            DriveDetectorType detectorType = getEnv().getConfiguration().getActiveDriveDetector();
            boolean isDetectionActive = getEnv().getUserManager().isDriveDetectionActive();
            PhoneOnlyDriveDetectorType phoneOnlyDriveDetectorType = getEnv().getInternalConfiguration().getPhoneOnlyDriveDetectorType();
            CLog.v(TAG, new StringBuilder("reinitializeDrivingDetector detector=").append(detectorType)
                    .append(" isDetectionActive=").append(isDetectionActive)
                    .append(" inDrive=").append(CmtService.isInDrive())
                    .append(" ").append(authenticated ? "AUTH" : "NOAUTH").toString());

            if (isDetectionActive) {
                if (detectorType == DriveDetectorType.TAG || detectorType == DriveDetectorType.EXTERNAL_WITH_TAG) {
                    phoneOnlyDetector.setEnabled(false);
                    tagController.setEnabled(true);
                } else if (detectorType == DriveDetectorType.PHONE_ONLY) {
                    boolean enabled = (phoneOnlyDriveDetectorType == PhoneOnlyDriveDetectorType.LEGACY);
                    phoneOnlyDetector.setEnabled(enabled);
                    tagController.setEnabled(false);
                } else {
                    phoneOnlyDetector.setEnabled(false);
                    tagController.setEnabled(false);
                }
            } else {
                if (CmtService.isInDrive()) {
                    CLog.i(TAG, "Stopping active trip");
                    sendStartStopChange(DriveStartStopMethod.FORCED);
                }
                phoneOnlyDetector.setEnabled(false);
                tagController.setEnabled(false);
            }
        }


        private void setSecretsSubscription(Disposable subscription) {
            this.authSubscription = subscription;
        }

        /**
         * Runs after ON_NO_AUTH has cleared authenticated. An ongoing drive is ended by clearing
         * the start method and dropping the recording level directly with a null method, so no
         * stop tuple, upload or BgTripReceiver broadcast is produced. The published state is
         * NO_AUTH because authenticated is already false.
         */
        private void deregisterDevice() {
            CLog.i(TAG, "DeregisterDevice start");
            if (CmtService.isInDrive()) {
                CmtService.clearStartMethod();
                activateRecordingLevelChange((DriveStartStopMethod) null);
                CLog.i(TAG, "Stopped drive");
            }

            reinitializeDrivingDetector();
            publishServiceState();

            CLog.d(TAG, "DeregisterDevice end");
        }

        /**
         * Every message first checks shuttingDown under the manager's monitor, the same lock
         * destroy uses, so nothing runs once teardown has begun. The first message that passes
         * runs onLooperPrepared, and its own work follows.
         */
        @Override
        public void handleMessage(Message msg) {
            CLog.v(TAG, "Received " + msg);

            synchronized (TelematicsManager.this) {
                if (shuttingDown) {
                    CLog.i(TAG, "Dropping " + msg + " because aborting");
                    return;
                }
            }

            if (!initialized) {
                this.onLooperPrepared();
                initialized = true;
            }

            switch (msg.what) {
                // Re-arms itself one minute out before anything else, replacing any pending
                // 30-second heartbeat set by a trip change. When country validity flips, an
                // invalid country stops any drive through a queued INVALID_LOCATION stop, and a
                // device event records the new status.
                case HEARTBEAT: {
                    setEvent("HEARTBEAT");
                    getServiceHandler().removeMessages(HEARTBEAT);
                    getServiceHandler().sendEmptyMessageDelayed(HEARTBEAT, PING_INTERVAL_MS);
                    boolean validCountryNow = countryMonitor.isValidCountry();
                    if (validCountry != validCountryNow) {
                        CLog.i(TAG, "isValidCountry " + validCountry + "->" + validCountryNow);
                        validCountry = validCountryNow;
                        if (CmtService.isInDrive()) {
                            // shut down gracefully
                            CLog.i(TAG, "Stopping drive because we have left a valid country");
                            sendStartStopChange(DriveStartStopMethod.INVALID_LOCATION);
                        }
                        if (validCountryNow) {
                            getEnv().getEventsManager().record(DeviceEvent.VALID_COUNTRY);
                        } else {
                            getEnv().getEventsManager().record(DeviceEvent.INVALID_COUNTRY);
                        }
                    }

                    // In a drive in a valid country, the location manager's drive wake lock is
                    // renewed for two minutes and the service lock for four, so both outlast the
                    // next one-minute heartbeat; phone-only heartbeats are skipped for manual
                    // drives.
                    if (CmtService.isInDrive() && validCountryNow) {
                        CLog.d(TAG, "Refreshing wake lock");
                        locationManager.refreshDriveWakeLock(PING_INTERVAL_MS * 2);
                        wakeLock.acquire(PING_INTERVAL_MS * 4);
                        getEnv().getTupleWriter().logWiFi("heartbeat");

                        primaryTickRecorder.onHeartbeat();
                        secondaryTickRecorder.onHeartbeat();
                        if (CmtService.getStartMethod() != DriveStartStopMethod.MANUAL) {
                            phoneOnlyDetector.onDriveHeartbeat();
                        }
                    }
                }
                break;
                // Keeps pinging every 10 seconds only while a drive is active; a ping that arrives
                // after the drive ends refreshes once and stops.
                case IN_TRIP_PING:
                    setEvent("IN_TRIP_PING");
                    btTagMonitor.refresh();
                    if (CmtService.isInDrive()) {
                        scheduleInTripPing();
                    }
                    break;
                case NOTIFY_WATCHDOG: {
                    setEvent("NOTIFY_WATCHDOG");
                    tripDetectionManager.notifyWatchdog();
                    break;
                }
                case ON_INTENT_RECEIVED: {
                    setEvent("ON_INTENT_RECEIVED");
                    // Broadcast and start-command intents share onReceiveIntent; only the event
                    // name differs.
                    Intent intent = (Intent) msg.obj;
                    onReceiveIntent(intent);
                }
                break;
                case ON_START_COMMAND: {
                    setEvent("ON_START_COMMAND");
                    Intent intent = (Intent) msg.obj;
                    onReceiveIntent(intent);
                }
                break;
                // ON_AUTH only sets the flag; detector setup and the published state are left to
                // later events.
                case ON_AUTH:
                    setEvent("ON_AUTH");
                    authenticated = true;
                    break;
                case ON_NO_AUTH:
                    setEvent("ON_NO_AUTH");
                    authenticated = false;
                    deregisterDevice();
                    break;
                case ACTIVE_TRIP_PING: {
                    setEvent("ACTIVE_TRIP_PING");
                    // Rebroadcasts the trip's start tuple every minute and re-arms
                    // unconditionally; the trip-stop path removes it. The tuple is the same object
                    // the drive-start ticks update, so its count advances between pings.
                    Intent intent = new Intent("com.talvario.action.ACTIVE_TRIP_PING");
                    StartStopTuple startStopTuple = (StartStopTuple) msg.obj;
                    intent.putExtra("com.talvario.extra.START_STOP_CHANGE", startStopTuple);
                    getEnv().getLocalBroadcastManager().sendBroadcast(intent);

                    Message msg1 = Message.obtain();
                    msg1.what = ACTIVE_TRIP_PING;
                    msg1.obj = msg.obj;
                    getServiceHandler().sendMessageDelayed(msg1, PING_INTERVAL_MS);
                }
                break;
                case STOP_SERVICE: {
                    // The service stops only when no keep-alive condition holds, checked in this
                    // order: uddMode, an active drive, a foreground preference, a start command
                    // less than 30 seconds ago with no UI setting change, an active impact, a
                    // fleet user, or a tag connected or connecting. Example: a start command at
                    // t=100000 and this message at t=120000 give elapsed 20000, so the service
                    // stays. When it stays, the flag is cleared and another check is requested 30
                    // seconds out.
                    setEvent("BACKGROUND_SERVICE_LIMIT_TIMEOUT");
                    long now = Clock.elapsedRealtime();
                    long elapsed = now - lastStartCommandMs;
                    CLog.v(TAG, "BACKGROUND_SERVICE_LIMIT_TIMEOUT ******** "
                            + "inDrive=" + CmtService.isInDrive()
                            + " fgMode=" + getEnv().getConfiguration().isRunningServiceInForegroundPreferred()
                            + " fleetOnDuty=" + getEnv().getConfiguration().isFleetUser()
                            + " impact=" + impactManager.isImpactActive()
                            + " tagConn=" + (getTagConnectionFlow().getState().getValue() == TagConnectionState.CONNECTED)
                            + " elapsed=" + elapsed
                    );
                    if (isUddMode()) {
                        CLog.di(TAG, "bgtimeout", "running in udd mode");
                    } else if (CmtService.isInDrive()) {
                        CLog.di(TAG, "bgtimeout", "in drive");
                    } else if (getEnv().getConfiguration().isRunningServiceInForegroundPreferred()) {
                        CLog.di(TAG, "bgtimeout", "isRunningServiceInForegroundPreferred");
                    } else if (elapsed < BG_TIMEOUT_ELAPSED_MS && !uiSettingChanged) {
                        CLog.di(TAG, "bgtimeout", "elapsed");
                    } else if (impactManager.isImpactActive()) {
                        CLog.di(TAG, "bgtimeout", "impact");
                    } else if (getEnv().getConfiguration().isFleetUser()) {
                        CLog.di(TAG, "bgtimeout", "fleet");
                    } else if (getTagConnectionFlow().getState().getValue() == TagConnectionState.CONNECTED) {
                        CLog.di(TAG, "bgtimeout", "tagConnected");
                    } else if (getTagConnectionFlow().getState().getValue() == TagConnectionState.CONNECTING) {
                        CLog.di(TAG, "bgtimeout", "tagConnecting");
                    } else {
                        stopSelf("BACKGROUND_SERVICE_LIMIT_TIMEOUT");
                        return;
                    }

                    // clear in any case
                    uiSettingChanged = false;

                    scheduleServiceShutdown(30000);
                    break;
                }
                case PUSH_TAG_STATUS_TICK: {
                    // Pushes the tag status JSON into the filter engine and repeats at the
                    // configured frequency when that is positive; any failure is rethrown as
                    // FilterEngineException, which also ends the repetition.
                    setEvent("PUSH_TAG_STATUS_TICK");
                    TagStatus tagStatus = (TagStatus) msg.obj;
                    long tagStatusTickFrequencyMs = getEnv().getInternalConfiguration().getTagStatusTickFrequencyMs();
                    try {
                        CLog.v(TAG, "pushJson: " + "tag_status:" + GsonHelper.getGson().toJson(tagStatus));
                        getEnv().getFilterEngine().pushJSON("tag_status", GsonHelper.getGson().toJson(tagStatus));
                        if (tagStatusTickFrequencyMs > 0) {
                            sendMessageDelayed(this.obtainMessage(PUSH_TAG_STATUS_TICK, tagStatus), tagStatusTickFrequencyMs);
                        }
                    } catch (Exception exc) {
                        CLog.e(TAG, "exception thrown when trying to push tag_status json entry to filterengine", exc);
                        throw new FilterEngineException(exc);
                    }
                }
                break;
                case PUSH_DRIVE_START_TICK: {
                    // Records the trip's start tuple again with the next count, plus its raw mode
                    // tuple, and re-arms while the frequency is positive. Example: the start tuple
                    // has count 1, then ticks record 2, 3 and so on, on the same tuple object,
                    // until the stop removes the message.
                    setEvent("PUSH_DRIVE_START_TICK");
                    TripTickPayload payload = (TripTickPayload) msg.obj;
                    StartStopTuple startStopTuple = payload.startStopTuple;
                    startStopTuple.setCount(tickCount++);
                    getEnv().getTupleWriter().record(startStopTuple);
                    getEnv().getTupleWriter().record(payload.rawModeTuple);

                    long driveStartTickFrequencyMs = getEnv().getInternalConfiguration().getDriveStartTickFrequencyMs();
                    if (driveStartTickFrequencyMs > 0) {
                        sendMessageDelayed(this.obtainMessage(PUSH_DRIVE_START_TICK, new TripTickPayload(payload.startStopTuple, payload.rawModeTuple)), driveStartTickFrequencyMs);
                    }
                }
                break;
                default:
                    setEvent("UNKNOWN");
                    CLog.w(TAG, "received unhandled message");
                    break;
            }
        }

        /**
         * Has the shape of a Kotlin suspend lambda so runBlocking can call it; the continuation is
         * handed to the uploader's upload and its return value passed back.
         */
        private Object prepareSensorFlow(CoroutineScope scope, Continuation completion) {
            ForceUploader manager = getSensorFlowManager();
            return manager.upload(completion);
        }

        /**
         * Prepares trip detection for the stop first. With a Service context the stop is delegated
         * to the foreground-service blocker's stopService; otherwise destroy runs here, on the
         * service thread.
         */
        private void stopSelf(String trigger) {
            tripDetectionManager.prepareForStop();
            if (getEnv().getContext() instanceof Service) {
                CLog.v(TAG, "stopSelf: " + trigger);
                getTripUploader().stopService();
            } else {
                CLog.w(TAG, "Cannot stopSelf because context is not a Service, trigger=" + trigger);
                destroy();
            }
        }

        /**
         * Derives the level from CmtService.isInDrive(), not from its argument, so callers set or
         * clear the start method beforehand. HIGH disallows clock jumps when configured, raises
         * the rate and gives the location manager a 120000 ms drive window. LOW allows clock
         * jumps, lowers the rate and passes method, which may be null, to the location manager's
         * stop. An anomaly check follows either way.
         */
        private void activateRecordingLevelChange(DriveStartStopMethod method) {
            RecordingLevel mode = CmtService.isInDrive() ? RecordingLevel.HIGH : RecordingLevel.LOW;
            if (mode == RecordingLevel.HIGH) {
                applyClockJumpControl();
            } else {
                allowClockJumps();
            }

            if (mode == RecordingLevel.HIGH) {
                enableHighRecordingLevel();
                locationManager.onDriveStart(PING_INTERVAL_MS * 2);
            } else {
                enableLowRecordingLevel();
                locationManager.onDriveStop(method);
            }
            anomalyChecker.checkNow("start_stop");
            CLog.i(TAG, "activateRecordingLevelChange level=" + mode + " importance=" + BatteryOptimizationUtils.getAppImportance() + " method=" + method);
        }

        /**
         * Idempotent: the first call sets shuttingDown under the manager's monitor, and later
         * calls return at once. Recording drops to LOW before the wake lock is released because
         * that switch itself takes a 60-second hold, and a drive still marked active is then ended
         * without a stop tuple. Clearing the filter-engine listeners comes last, and a failure
         * there is rethrown as FilterEngineException after everything else has stopped.
         */
        private void destroy() {
            synchronized (TelematicsManager.this) {
                if (shuttingDown) {
                    return; // unwind
                }
                shuttingDown = true;
            }
            if ((authSubscription != null) && !authSubscription.isDisposed()) {
                authSubscription.dispose();
            }
            CLog.i(TAG, "onDestroy start, ran for "
                    + (Clock.elapsedRealtime() - startedAtMs));
            enableLowRecordingLevel();

            if (wakeLock != null && wakeLock.isHeld()) {
                wakeLock.release();
            }

            if (CmtService.isInDrive()) {
                CmtService.clearStartMethod();
                activateRecordingLevelChange(DriveStartStopMethod.FORCED);
            }
            locationManager.stop();

            broadcastServiceRunning(false);
            ServiceUtils.cleanup(TAG, getEnv().getContext());
            try {
                getEnv().getFilterEngine().setListeners(null, null);
            } catch (Exception exc) {
                CLog.e(TAG, "exception thrown when trying to clear listeners from filterengine: " + exc.getMessage());
                throw new FilterEngineException(exc);
            }
            DebugUtils.toast(getEnv().getContext(), TAG, "Stopped Driving Monitor", false);
            CLog.i(TAG, "onDestroy finished");
        }
    }

    /**
     * Filter-engine callbacks registered in onLooperPrepared and cleared in destroy; every method
     * returns 0.
     */
    public class FeEventListener implements EngineEventListener {
        @Override
        public int onEngineEvent(int event, int data) {
            // Only event code 7 is logged; all others are ignored.
            if (event == 7) {
                CLog.i(TAG, "phone-only impact event " + data);
            }
            return 0;
        }

        @Override
        public int onPhoneImpactEvent(String jsonData) {
            // Forwards a phone impact to the impact manager only when sending phone-only impacts
            // is enabled, and not when a tag user is under the suppress_phone_impacts policy.
            // Malformed JSON is logged and dropped.
            if (!getEnv().getInternalConfiguration().isSendingPhoneOnlyImpactsToServer()) {
                CLog.i(TAG, "Received phone-only impact event, not sending data to server");
            } else {
                boolean isTagUser = getEnv().getConfiguration().getActiveDriveDetector() == DriveDetectorType.EXTERNAL_WITH_TAG ||
                        getEnv().getConfiguration().getActiveDriveDetector() == DriveDetectorType.TAG;
                CrashDetectorSimultaneousCrashesPolicy crashDetectorSimultaneousCrashesPolicy =
                        getEnv().getInternalConfiguration().getCrashDetectorSimultaneousCrashesPolicy();
                if (isTagUser && crashDetectorSimultaneousCrashesPolicy == CrashDetectorSimultaneousCrashesPolicy.suppress_phone_impacts) {
                    CLog.i(TAG, "Received phone-only impact event but muting because tag user with policy " + crashDetectorSimultaneousCrashesPolicy);
                } else {
                    try {
                        PhoneImpactData phoneImpactData = (PhoneImpactData) GsonHelper.getGson()
                                .fromJson(jsonData, new TypeToken<PhoneImpactData>() {}.getType());
                        CLog.i(TAG, "Received phone-only impact data: " + phoneImpactData.toString());
                        impactManager.onPhoneImpact(phoneImpactData);
                    } catch (Exception exc) {
                        CLog.e(TAG, "Received phone-only impact but failed to parse phone-only impact data", exc);
                    }
                }
            }
            return 0;
        }

        @Override
        public int onTagImpactEvent(String s) {
            // Tag impacts are only logged here.
            CLog.i(TAG, "onTagImpactEvent****");
            return 0;
        }
    }

    private final AppAnalyticsManager appAnalyticsManager;
    private final CmsProvider cmsProvider;
    private final TagStatusStore tagStatusStore;

    private final StandbyModeManagerInterface standbyModeManager;
    private final CountryMonitor countryMonitor;

    private final BatteryMonitorInterface batteryMonitor;

    /**
     * Pairs the start tuple with its raw mode tuple for PUSH_DRIVE_START_TICK. It holds references
     * to the tuples themselves, so a count set by one tick is seen by the next and by
     * ACTIVE_TRIP_PING.
     */
    public static class TripTickPayload {
        final StartStopTuple startStopTuple;
        final RawModeTuple rawModeTuple;

        public TripTickPayload(StartStopTuple startStopTuple, RawModeTuple rawModeTuple) {
            this.startStopTuple = startStopTuple;
            this.rawModeTuple = rawModeTuple;
        }
    }

    private final TickRecorder primaryTickRecorder;
    private final TickRecorder secondaryTickRecorder;

    CoreEnv getEnv() { return env; }

    boolean isUddMode() {
        return uddMode;
    }

    private TagConnectionFlow getTagConnectionFlow() {
        return tagConnectionFlow;
    }

    ForceUploader getSensorFlowManager() {
        return sensorFlowManager;
    }

    /**
     * Returns the ForegroundServiceBlocker stored as tripUploader, which stopSelf uses to stop the
     * service.
     */
    ForegroundServiceBlocker getTripUploader() {
        return tripUploader;
    }
}
