/*
 * Boots the process-wide application object: it initializes the SDK and its model, analytics,
 * crash reporting and Segment, then layers client configuration from three providers (embedded
 * resources, a remote company config and a per-user config). Activity lifecycle callbacks drive
 * the model's create/start/resume/pause/stop/destroy calls from counts of live and foreground
 * activities, and log foreground and background analytics events. Feature flags are resolved the
 * same way throughout: a key present in the client configuration manager wins, otherwise a
 * resource default is used. Static fields (context, config manager, behavior manager) are set in
 * onCreate and read by static helpers, so those helpers assume onCreate has already run. Feature
 * managers are created lazily, and the summary network handler wires itself only to the managers
 * that exist when it is first built.
 */
package com.talvario.drivewell.app;

import com.talvario.drivewell.R;
import com.github.anrwatchdog.ANRWatchDog;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.talvario.drivewell.api.SummaryNetworkHandler;
import com.talvario.drivewell.app.configuration.ClientConfigException;
import com.talvario.drivewell.app.configuration.ClientConfiguration;
import com.talvario.drivewell.app.configuration.ClientConfigurationManager;
import com.talvario.drivewell.app.configuration.ConfigType;
import com.talvario.drivewell.app.configuration.JSONClientConfiguration;
import com.talvario.drivewell.app.configuration.ResourcesConfigProvider;
import com.talvario.drivewell.app.configuration.SharedPreferencesConfigProvider;
import com.talvario.drivewell.app.impact.ImpactReceiver;
import com.talvario.drivewell.common.data.ConfigProvider;
import com.talvario.drivewell.common.data.service.AppServicesLauncher;
import com.talvario.drivewell.common.di.qualifier.QCommonAppServicesLauncher;
import com.talvario.drivewell.common.driver.ConfigsUpdateDriver;
import com.talvario.drivewell.common.logger.AnalyticsLoggerComposeHelper;
import com.talvario.drivewell.common.util.ApplicationUtilsKt;
import com.talvario.drivewell.features.crashAssist.data.model.CrashAssistConfig;
import com.talvario.drivewell.features.ecoscore.data.utils.EcoScoreUtils;
import com.talvario.drivewell.features.hardbrakingalert.data.repo.HardBrakeNotifications;
import com.talvario.drivewell.features.segment.SegmentAnalyticsProvider;
import com.talvario.drivewell.features.segment.model.SegmentAnalyticsSetupInfo;
import com.talvario.drivewell.features.segment.model.UserInfo;
import com.talvario.drivewell.groups.GroupDataManager;
import com.talvario.drivewell.groups.GroupManager;
import com.talvario.drivewell.groups.GroupNetworkManager;
import com.talvario.drivewell.managers.AnrWatchDogManager;
import com.talvario.drivewell.managers.DistractionManager;
import com.talvario.drivewell.managers.FriendManager;
import com.talvario.drivewell.managers.LeaderboardManager;
import com.talvario.drivewell.managers.LinkTagScanHandler;
import com.talvario.drivewell.managers.MileagePlansManager;
import com.talvario.drivewell.managers.ScoreManager;
import com.talvario.drivewell.managers.SummaryManager;
import com.talvario.drivewell.types.AppAnalyticsScreenDw;
import com.talvario.drivewell.types.RewardBalance;
import com.talvario.drivewell.types.analytics.AnalyticsSetupInfo;
import com.talvario.drivewell.util.AppAnalyticsHelper;
import com.talvario.drivewell.util.AppAnalyticsLogger;
import com.talvario.drivewell.util.AppAnalyticsLoggerImp;
import com.talvario.drivewell.util.BehaviorManager;
import com.talvario.drivewell.util.ConfigUtils;
import com.talvario.drivewell.util.DataCache;
import com.talvario.drivewell.util.SegmentAnalyticsLogger;
import com.talvario.drivewell.util.Utils;
import com.talvario.sdk.AppAnalyticsManager;
import com.talvario.sdk.AppConfiguration;
import com.talvario.sdk.CLog;
import com.talvario.sdk.CmtActivityLifecycleCallbacks;
import com.talvario.sdk.Model;
import com.talvario.sdk.PassThruRequester;
import com.talvario.sdk.Sdk;
import com.talvario.sdk.UserManager;
import com.talvario.sdk.types.Device;
import com.talvario.sdk.types.ProcessedTripSummary;
import com.talvario.sdk.types.ServiceConfiguration;
import com.talvario.sdk.util.CMTUncaughtExceptionHandler;
import com.talvario.sdk.util.Sp;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import java9.util.concurrent.CompletableFuture;

import org.json.JSONObject;

import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * Abstract, so a subclass is the registered Application. onCreate calls mModelProvider.get() and
 * appServicesLauncher.runServices() without null checks, so both must be set before it runs.
 */
public abstract class DwApplication extends Application {
    private static final String TAG = "DwApplication";
    /**
     * Matches any character outside printable ASCII 0x20 to 0x7E; sanitize uses it to strip such
     * characters from keys that come back from native code.
     */
    private static final Pattern NON_PRINTABLE;

    private SharedPreferences mPrefs;
    protected Model mModel;
    /**
     * Static and assigned only in onCreate, so getBehaviorManager returns null before that point.
     */
    public static BehaviorManager mBehaviorManager;
    // store application context
    public static Context mGlobalContext;
    // store application context
    protected Context mContext;

    private AppAnalyticsManager mAnalyticsManager;

    private AnrWatchDogManager mAnrWatchDogManager;
    private DistractionManager mDistractionManager;
    private MileagePlansManager mMileagePlansManager;
    private SummaryManager mSummaryManager;
    private SummaryNetworkHandler mSummaryNetworkHandler;

    /**
     * Captured once in onCreate from the model; it does not follow later login or logout.
     */
    boolean mIsAuthenticated = false;

    private LinkTagScanHandler mLinkTagScanHandler;
    /**
     * Static so resolveLocalConfig and resolveMobileConfig can reach it; it is null until onCreate
     * creates it, and each flag getter below checks for null before using it.
     */
    public static ClientConfigurationManager mClientConfigManager;
    ConfigsUpdateDriver configsUpdateDriver;
    public ConfigProvider<CrashAssistConfig> crashConfigProvider;

    protected SegmentAnalyticsSetupInfo segmentAnalyticsSetupInfo;
    public SegmentAnalyticsProvider segmentAnalyticsProvider;

    protected AnalyticsLoggerComposeHelper analyticsLoggerComposeHelper;

    /**
     * Supplies the Model in initializeSdk; the raw Lazy is cast to Model there.
     */
    dagger.Lazy mModelProvider;

    @QCommonAppServicesLauncher
    AppServicesLauncher appServicesLauncher;
    private AppAnalyticsHelper appAnalyticsHelper;

    public static final String CMT_SILENCE_CHANNEL = "CMT_SILENCE_CHANNEL";
    public static final String ACTION_BATTERY_OPTIMIZATION = "BATTERY_OPTIMIZATION";
    public static final String ACTION_AUTO_RESET = "AUTO_RESET";
    /**
     * Distinct request codes keep the auto-reset and battery-optimization PendingIntents apart, in
     * addition to their different actions.
     */
    private static final int AUTO_RESET_NOTIFICATION_REQUEST = 1;
    private static final int BATTERY_OPTIMIZATION_NOTIFICATION_REQUEST = 2;

    static {
        // The native library must be loaded before any call to the native getAPIKey, and a static
        // initializer guarantees that it runs before any instance exists.
        System.loadLibrary("DriveWellApp");
        NON_PRINTABLE = Pattern.compile("[^\\x20-\\x7E]");
    }

    public static final String APP_PREFS_KEY = "UI_prefs";

    /**
     * The config manager overrides the resource default only when it actually holds the key. With
     * a null manager (before onCreate assigns it) or a missing key, the boolean resource decides.
     */
    public boolean enabledSummaries() {
        String key = getString(R.string.drivemachine_enable_summaries);
        boolean dflt = getResources().getBoolean(R.bool.drivemachine_enable_summaries_dfvalue);
        return (mClientConfigManager != null && mClientConfigManager.hasKey(key)) ? mClientConfigManager.getBoolean(key) : dflt;
    }

    /**
     * Creates each manager at most once and only while its feature is enabled. A manager that
     * already exists is kept even if the config later disables the feature, and a null manager may
     * be created on a later call if the feature becomes enabled.
     */
    private void initEventsManagerIfRequired() {
        if (mSummaryManager == null && enabledSummaries()) {
            mSummaryManager = new SummaryManager(this);
        }
        if (mDistractionManager == null && ConfigUtils.isDistractionContentEnabled(this)) {
            mDistractionManager = new DistractionManager(this);
        }
    }

    /**
     * May return null when distraction content is disabled.
     */
    public DistractionManager getDistractionManager() {
        initEventsManagerIfRequired();
        return mDistractionManager;
    }

    /**
     * Lazily created, and only while mileage content is enabled; otherwise it returns whatever is
     * already stored, which may be null.
     */
    public MileagePlansManager getMileagePlansManager() {
        if (ConfigUtils.isMileageContentEnabled(this) && mMileagePlansManager == null) {
            mMileagePlansManager = new MileagePlansManager(mModel);
        }
        return mMileagePlansManager;
    }

    /**
     * May return null when summaries are disabled.
     */
    public SummaryManager getSummaryManager() {
        initEventsManagerIfRequired();
        return mSummaryManager;
    }

    /**
     * Builds the handler once. All wiring below happens only on that first call, so a summary or
     * distraction manager created afterwards is not subscribed by this method; call
     * getSummaryManager or getDistractionManager first if they must receive summary changes.
     */
    public void initSummaryNetworkHandler() {
        if (mSummaryNetworkHandler == null) {
            mSummaryNetworkHandler = new SummaryNetworkHandler(this);
            // A profile loaded before the handler existed gives it the user's id.
            com.talvario.sdk.types.Profile profile = DataCache.get().currentProfile.getValue();
            // If no profile has been cached yet, the handler starts without a refreshed profile
            // id.
            if (profile != null) {
                mSummaryNetworkHandler.forceRefreshProfileId(profile.shortUserId);
            }
            // Both the manager and its feature flag are rechecked, so a manager that exists while
            // its feature has since been turned off is not subscribed.
            if (mSummaryManager != null && enabledSummaries()) {
                mSummaryNetworkHandler.subscribeToSummaryChanges(mSummaryManager);
            }

            if (mDistractionManager != null && ConfigUtils.isDistractionContentEnabled(this)) {
                mSummaryNetworkHandler.subscribeToSummaryChanges(mDistractionManager);
            }
        }
    }

    public SummaryNetworkHandler getSummaryNetworkHandler() {
        initSummaryNetworkHandler();
        return mSummaryNetworkHandler;
    }

    public static BehaviorManager getBehaviorManager() {
        return mBehaviorManager;
    }

    public void configureAnalytics() {}

    /**
     * Decodes an API key natively from its two manifest meta-data parts.
     */
    public native String getAPIKey(String part1, String part2);

    private boolean isAnrWatchDogEnabled() {
        return false;
    }

    /**
     * resolveMobileConfig returns the value in the key's preferred type when the config holds the
     * key. If that value is not a Boolean, or the key is absent and the resource path returns
     * something unexpected, the boolean resource is read directly.
     */
    private boolean shouldCrashAppOnANR() {
        Object crashAppOnAnr = resolveMobileConfig(R.string.crash_on_anr, R.bool.cmtsdk_enable_crash_on_anr, Boolean.class);
        if (crashAppOnAnr instanceof Boolean) {
            return (boolean) crashAppOnAnr;
        }
        return getResources().getBoolean(R.bool.cmtsdk_enable_crash_on_anr);
    }

    /**
     * Two modes: with crash-on-ANR a bare ANRWatchDog is started with its default behavior;
     * otherwise a watchdog reports to a single AnrWatchDogManager, which is created on first use
     * and reused on later calls.
     */
    private void initializeAnrWatchDog(boolean shouldInitializeCrashlytics) {
        if (shouldCrashAppOnANR()) {
            CLog.i(TAG, "Initializing ANR Watchdog to crashAssist");
            new ANRWatchDog().start();
        }else{
            CLog.i(TAG, "Initializing ANR Watchdog to *NOT* crashAssist");

            AnrWatchDogManager watchDogManager;

            if (mAnrWatchDogManager == null) {
                mAnrWatchDogManager = new AnrWatchDogManager(shouldInitializeCrashlytics);
                watchDogManager = mAnrWatchDogManager;
            }else {
                watchDogManager = mAnrWatchDogManager;
            }
            ANRWatchDog dog = new ANRWatchDog();
            if (watchDogManager == null) {
                dog.setANRListener(null);
            }else {
                dog.setANRListener(watchDogManager);
            }
            // Reports stack traces of all threads, not only the main thread, to the listener.
            dog.setReportAllThreads();
            dog.start();
        }
    }

    /**
     * Getting the instance is enough to initialize Crashlytics; nothing else is configured here.
     */
    private void initializeCrashlytics() {
        if (isCrashlyticsEnabled()) {
            FirebaseCrashlytics.getInstance();
        }
    }

    public boolean isCrashlyticsEnabled() {
        return true;
    }

    /**
     * Tags crash reports with the SDK device id and SDK version, read fresh from AppConfiguration
     * on each call.
     */
    private void initializeCrashlyticsCustomKeys() {
        if (isCrashlyticsEnabled()) {
            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.setCustomKey("cmt_device_id", AppConfiguration.getConfiguration(this.getApplicationContext()).getDeviceID());
            crashlytics.setCustomKey("cmt_library_version", AppConfiguration.getConfiguration(this.getApplicationContext()).getSdkVersion());
        }
    }

    /**
     * Lazily creates a single AppAnalyticsManager shared by the lifecycle callbacks and every
     * analytics logger built by makeAppAnalyticsLogger.
     */
    public AppAnalyticsManager getAnalyticsManager() {
        if (mAnalyticsManager == null) {
            mAnalyticsManager = new AppAnalyticsManager();
        }
        return mAnalyticsManager;
    }

    /**
     * Queries a fixed package name rather than getPackageName(); any failure, including a missing
     * package, is logged and swallowed.
     */
    private void logTargetAPIVersion() {
        try {
            PackageManager packageManager = getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo("com.talvario.enterprise.mercurygo", 0);
                if (applicationInfo != null) {
                    CLog.i(TAG, "Using Target API version " + applicationInfo.targetSdkVersion);
                }
            }
        } catch (Exception e) {
            CLog.e(TAG, "Unable to log target api version", e);
        }
    }

    /**
     * Order matters here: the SDK and model must exist before the lifecycle callbacks that call
     * mModel, mPrefs must be assigned before the remote config provider is built around it, and
     * the config manager must exist before BehaviorManager and the flag getters read it.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        mGlobalContext = this;
        mContext = this;

        // Sets mModel, which the lifecycle callbacks below dereference without checks.
        initializeSdk();

        configureAnalytics();

        initialiseThirdPartyLibraries();

        AppAnalyticsManager appAnalyticsManager = getAnalyticsManager();

        // Registered before the custom callbacks, so for each event the SDK's callbacks run first.
        registerActivityLifecycleCallbacks(new CmtActivityLifecycleCallbacks(appAnalyticsManager));

        // Keeps three separate counters: live activities (created minus destroyed), foreground
        // activities (resumed minus paused), and started non-splash activities used for the
        // foreground and background analytics events.
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            static AppAnalyticsLogger appAnalyticsLogger;
            int liveActivityCount = 0;
            int fgActivityCount = 0;

            private void log(String suffix) {
                CLog.v(TAG, suffix + " live=" + liveActivityCount + " fg=" + fgActivityCount);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // The model lifecycle follows the whole app, not single activities: creating A
                // gives 0→1 and calls onCreate/onStart, creating B gives 1→2 with no model call,
                // and destroying both brings the count back to 0, where onStop/onDestroy run.
                if (liveActivityCount == 0) {
                    mModel.onCreate(null);
                    mModel.onStart();
                }
                liveActivityCount++;
                log("onActivityCreated");
            }

            @Override
            public void onActivityStarted(Activity activity) {

                // Splash activities are left out of the start/stop counting, so a splash screen
                // alone never triggers the foreground or background event.
                if (activity instanceof SplashActivity)
                    return;

                // only log when no activity was started and the activity is
                // not changing configuration
                if (mActivitiesStarted == 0 && !mIsActivityChangingConfigs) {
                    // A new logger is built here, and onActivityStopped reuses this stored
                    // instance for the background event.
                    appAnalyticsLogger = getAppAnalyticsLogger();

                    appAnalyticsLogger.logCustomEvent(
                            AppAnalyticsScreenDw.APP_LIFECYCLE,
                            "enter_foreground",
                            AppAnalyticsScreenDw.APP_LIFECYCLE,
                            null
                    );
                }

                // Incremented after the check, so the foreground event fires only on the
                // transition from zero started activities.
                mActivitiesStarted++;

            }

            @Override
            public void onActivityResumed(Activity activity) {
                // The model resumes only when the first activity comes to the foreground and
                // pauses only when the last one leaves, so switching between two activities does
                // not pause the model.
                if (fgActivityCount == 0) {
                    mModel.onResume();
                }
                fgActivityCount++;
                log("onActivityResumed");
            }

            // Declared after the methods that use them; instance fields of the anonymous class are
            // visible to all of its methods regardless of position.
            int mActivitiesStarted = 0;
            boolean mIsActivityChangingConfigs = false;

            @Override
            public void onActivityStopped(Activity activity) {

                if (activity instanceof SplashActivity)
                    return;
                // Recorded on stop and read by the next onActivityStarted. During a rotation the
                // stop sees true, so no background event is logged, and the recreated activity's
                // start then also skips the foreground event.
                mIsActivityChangingConfigs = activity.isChangingConfigurations();
                // A count of 1 means this is the last started non-splash activity, so the app is
                // leaving the foreground.
                if (mActivitiesStarted == 1 && !mIsActivityChangingConfigs) {
                    appAnalyticsLogger.logCustomEvent(
                            AppAnalyticsScreenDw.APP_LIFECYCLE,
                            "enter_background",
                            AppAnalyticsScreenDw.APP_LIFECYCLE,
                            null
                    );
                }
                mActivitiesStarted--;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // Decremented before the check, the mirror of onActivityResumed: going from 1 to 0
                // pauses the model.
                fgActivityCount--;
                if (fgActivityCount==0) {
                    mModel.onPause();
                }
                log("onActivityPaused");
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Mirrors onActivityCreated: the model is stopped and destroyed when the last live
                // activity is destroyed.
                liveActivityCount--;
                if (liveActivityCount==0) {
                    mModel.onStop();
                    mModel.onDestroy();
                }
                log("onActivityDestroyed");
            }
        });

        //Register for the particular broadcast based on ACTION string
        ImpactReceiver receiver = new ImpactReceiver();
        // Impact broadcasts with this action reach ImpactReceiver only when they are sent through
        // LocalBroadcastManager, since it is registered there and not with the system.
        IntentFilter filter = new IntentFilter(
                "com.talvario.action.ACTION_IMPACT_DETECTED");

        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);

        // Crashlytics is set up before the SDK's uncaught exception handler is installed.
        initializeCrashlytics();

        // install the SDK's uncaught exception handler
        CMTUncaughtExceptionHandler.install();

        // On emulators the SDK device is marked as a fake environment and a toast is shown.
        if (isEmulator()) {
            Device.setIsFakeEnvironment(true);
            Toast.makeText(this, "Running on emulator", Toast.LENGTH_LONG).show();
        }

        // Runs after the SDK is initialized, since it reads the device id and SDK version from the
        // SDK configuration.
        initializeCrashlyticsCustomKeys();

        // store Shared Preferences as reference to access user settings, etc.
        mPrefs = getSharedPreferences(APP_PREFS_KEY, Context.MODE_PRIVATE);

        // Both flags are reset on every process start, so they describe only the launch that set
        // them.
        Sp.get().edit().putBoolean("PREF_USER_LOGIN_LAUNCH", false).apply();

        AppPrefs.get(this).edit().
        putBoolean("FIRST_SESSION_AFTER_APP_UPGRADE", false).apply();

        // These managers are posted here when the user is already signed in at startup, and by
        // DwApp after a login. The friends manager also needs the drivemachine_enable_friends
        // resource flag.
        boolean isAuthenticated = UserManager.get(this).isAuthenticated();
        // Depends on the model and SDK created earlier in this method.
        if (isAuthenticated) {
            postUserManagers();
        }

        PassThroughManager.create(mModel, this);

        // global handler for otherwise undelivered Rx errors
        RxJavaPlugins.setErrorHandler(e -> CLog.e(TAG, "Rx error handler", e));

        // Read after the SDK and model are initialized.
        mIsAuthenticated = getModel().isAuthenticated();

        mLinkTagScanHandler = LinkTagScanHandler.getInstance(mModel);

        AppConfiguration mConfig = AppConfiguration.getConfiguration(this);
        mConfig.enableVerboseLogcat(false);
        // A fresh manager replaces any previous static instance; the three providers registered
        // next supply its layered configuration.
        mClientConfigManager = new ClientConfigurationManager(this);
        // The embedded provider maps resource defaults to config keys. Note that addDefaultKeys
        // also runs configsUpdateDriver, so that field must be set before the provider calls this
        // method.
        mClientConfigManager.setConfigProvider(ConfigType.EMBEDDED_COMPANY_CONFIG,
                new ResourcesConfigProvider(this) {
                    @Override
                    public void addDefaultKeys() {
                        addBoolean(R.bool.show_backend_comparison, getString(R.string.enable_show_backend_comparison));
                        addBoolean(R.bool.behavior_extended_visual_state_enabled, getString(R.string.enable_behavior_extended_visual_state));
                        addBoolean(R.bool.score_gauge_extended_score_enabled, getString(R.string.enable_score_gauge_extended_score));
                        addBoolean(R.bool.score_gauge_enabled, getString(R.string.show_speeding_score_gauge));
                        addBoolean(R.bool.behavior_fatigue_visual_state_enabled, getString(R.string.show_behavior_fatigue_visual_state));
                        addString(R.string.engine_trip_plan_max_dropoff_radius, getString(R.string.trip_plan_max_dropoff_radius_num_meters));
                        addBoolean(R.bool.drivemachine_enable_arrival_failure, getString(R.string.drivemachine_arrival_failure));
                        addBoolean(R.bool.drivemachine_enable_arrival_success, getString(R.string.drivemachine_arrival_success));
                        addBoolean(R.bool.drivemachine_enable_auto_arrival_failure, getString(R.string.drivemachine_auto_arrival_failure));
                        addBoolean(R.bool.drivemachine_enable_auto_arrival_success, getString(R.string.drivemachine_auto_arrival_success));
                        addBoolean(R.bool.drivemachine_enable_stationary_failure, getString(R.string.drivemachine_stationary_failure));
                        addBoolean(R.bool.drivemachine_enable_trip_plan_manual_stopped, getString(R.string.drivemachine_trip_plan_manual_stopped));
                        addBoolean(R.bool.drivemachine_enable_trip_cancel, getString(R.string.drivemachine_trip_cancel));
                        addInteger(R.integer.behavior_fatigue_visual_state_shown_every_n_secs, getString(R.string.overlay_fatigue_notification_delay_in_ms));
                        addBoolean(R.bool.show_sdk_mobile_config_endpoint, getString(R.string.enable_show_sdk_mobile_config_endpoint));
                        addBoolean(R.bool.coach_analytics_on_session_started_enabled, getString(R.string.enable_coach_analytics_on_session_started));

                        // by default, run the configs update driver
                        configsUpdateDriver.run();
                    }
                });
        // Remote company config is cached in mPrefs, which is why mPrefs had to be assigned
        // earlier in onCreate.
        mClientConfigManager.setConfigProvider(ConfigType.REMOTE_COMPANY_CONFIG, new SharedPreferencesConfigProvider(mPrefs) {

            @Override
            public boolean fetchIsSafeForMainthread() {
                // Marks the synchronous fetch as unsuitable for the main thread because it
                // performs a blocking network request.
                return false;
            }

            @NonNull
            @Override
            public ClientConfiguration fetchConfiguration() {

                // Needs PassThroughManager.create to have run, which onCreate does before building
                // this provider.
                PassThruRequester rq = PassThroughManager.get().getPassThruRequester();

                PassThruRequester.Callback callback = new PassThruRequester.Callback() {

                    @Nullable
                    @Override
                    public String getRequestEndpoint() {
                        return "/mobile/v3/get_mobile_ui_config";
                    }

                    @Nullable
                    @Override
                    public String getRequestJson() {
                        return null;
                    }

                    @NonNull
                    @Override
                    public String handleJson(String json) throws Exception {
                        return json;
                    }
                };

                try {
                    // Blocking GET of the mobile UI config; any exception, including a non-200
                    // response, is wrapped in ClientConfigException.
                    PassThruRequester.SynchronousResponse sync = rq.synchronousRequest(PassThruRequester.REQUEST_METHOD.GET, "/mobile/v3/get_mobile_ui_config", callback, null, null, true);

                    final String response = sync.response;

                    // Only HTTP 200 counts as success. For example, a 304 or 500 throws, nothing
                    // is saved, and the previously cached config stays as it was.
                    if (sync.httpCode != 200) {
                        throw new RuntimeException("Failed to receive data");
                    }

                    // Stamped with the current time, then saved before configsUpdateDriver runs,
                    // so the driver sees the new values.
                    final JSONClientConfiguration configObj = new JSONClientConfiguration(response, ConfigType.REMOTE_COMPANY_CONFIG, System.currentTimeMillis());
                    saveConfiguration(configObj);

                    configsUpdateDriver.run();
                    return configObj;

                } catch (Exception e) {
                    throw new ClientConfigException(e);
                }
            }

            // Null callbacks are replaced with logging defaults, so callers may pass null for
            // either one.
            @Override
            public io.reactivex.disposables.Disposable fetchConfiguration(io.reactivex.functions.Consumer onSuccess, io.reactivex.functions.Consumer onError) {
                if (onSuccess == null) {
                    onSuccess = config -> CLog.i("SharedPreferencesConfigProvider", "Default onSuccess callback for fetchConfiguration for company config");
                }
                if (onError == null) {
                    onError = t -> CLog.e("SharedPreferencesConfigProvider", "Default onError callback for fetchConfiguration for company config: " + t.toString(), (Throwable) t);
                }
                // The blocking fetch runs on an io thread and results are delivered on the main
                // thread. An error is emitted only if the subscriber has not already disposed,
                // which keeps a late failure out of the global Rx error handler.
                return Observable.create(new io.reactivex.ObservableOnSubscribe() {
                    @Override
                    public void subscribe(io.reactivex.ObservableEmitter emitter) throws Exception {
                        try {
                            emitter.onNext(fetchConfiguration());
                            emitter.onComplete();
                        } catch (Exception e) {
                            if (!emitter.isDisposed()) {
                                emitter.onError(e);
                            }
                        }
                    }
                }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(onSuccess, onError, Functions.EMPTY_ACTION);
            }
        });
        // Same request as the remote company provider, but cached in the SDK's shared preferences
        // and stored as USER_CONFIG.
        mClientConfigManager.setConfigProvider(ConfigType.USER_CONFIG, new SharedPreferencesConfigProvider(Sp.get()) {

            @Override
            public boolean fetchIsSafeForMainthread() {
                return false;
            }

            @NonNull
            @Override
            public ClientConfiguration fetchConfiguration() {

                PassThruRequester rq = PassThroughManager.get().getPassThruRequester();

                PassThruRequester.Callback callback = new PassThruRequester.Callback() {

                    @Nullable
                    @Override
                    public String getRequestEndpoint() {
                        return "/mobile/v3/get_mobile_ui_config";
                    }

                    @Nullable
                    @Override
                    public String getRequestJson() {
                        return null;
                    }

                    @NonNull
                    @Override
                    public String handleJson(String json) throws Exception {
                        return json;
                    }
                };

                try {
                    PassThruRequester.SynchronousResponse sync = rq.synchronousRequest(PassThruRequester.REQUEST_METHOD.GET, "/mobile/v3/get_mobile_ui_config", callback, null, null, true);

                    // Logs the raw response before the status check, so failed responses are
                    // logged too.
                    CLog.i(TAG, "mobile config response for config type " + ConfigType.USER_CONFIG + ": " + sync.response);

                    final String response = sync.response;

                    if (sync.httpCode != 200) {
                        throw new RuntimeException("Failed to receive data");
                    }

                    final JSONClientConfiguration configObj = new JSONClientConfiguration(response, ConfigType.USER_CONFIG, System.currentTimeMillis());

                    saveConfiguration(configObj);

                    // post an updated configuration
                    ClientConfiguration newConfig = mClientConfigManager.getActiveConfiguration();
                    // Unlike the company provider, the user provider posts the merged active
                    // configuration to DataCache after each successful save, so observers receive
                    // the combined result.
                    if (newConfig != null) {
                        DataCache.get().post(newConfig);
                    }
                    configsUpdateDriver.run();
                    return configObj;

                } catch (Exception e) {
                    throw new ClientConfigException(e);
                }
            }

            @Override
            public io.reactivex.disposables.Disposable fetchConfiguration(io.reactivex.functions.Consumer onSuccess, io.reactivex.functions.Consumer onError) {
                if (onSuccess == null) {
                    onSuccess = config -> CLog.i("SharedPreferencesConfigProvider", "Default onSuccess callback for fetchConfiguration for User config");
                }
                if (onError == null) {
                    onError = t -> CLog.e("SharedPreferencesConfigProvider", "Default onError callback for fetchConfiguration for User config: " + t.toString(), (Throwable) t);
                }
                return Observable.create(new io.reactivex.ObservableOnSubscribe() {
                    @Override
                    public void subscribe(io.reactivex.ObservableEmitter emitter) throws Exception {
                        try {
                            emitter.onNext(fetchConfiguration());
                            emitter.onComplete();
                        } catch (Exception e) {
                            if (!emitter.isDisposed()) {
                                emitter.onError(e);
                            }
                        }
                    }
                }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(onSuccess, onError, Functions.EMPTY_ACTION);
            }
        });


        // Cached configs are restored in layer order: embedded, then remote company, then user.
        mClientConfigManager.tryRestoreCachedConfigToActive(ConfigType.EMBEDDED_COMPANY_CONFIG);
        boolean hasRemoteRestored = mClientConfigManager.tryRestoreCachedConfigToActive(ConfigType.REMOTE_COMPANY_CONFIG);
        mClientConfigManager.tryRestoreCachedConfigToActive(ConfigType.USER_CONFIG);

        // Without a cached remote company config only that type is scheduled for fetching; when
        // one was restored the untyped scheduleFetch is used instead.
        if (!hasRemoteRestored){
            mClientConfigManager.scheduleFetch(ConfigType.REMOTE_COMPANY_CONFIG);
        }else{
            mClientConfigManager.scheduleFetch();
        }

        // Published after the providers are registered and the caches restored, so consumers of
        // DataCache get a manager that is already populated.
        DataCache.get().post(mClientConfigManager);

        // The crash-reporting flag decides whether the watchdog manager also initializes
        // Crashlytics.
        if (isAnrWatchDogEnabled()) {
            initializeAnrWatchDog(isCrashlyticsEnabled());
        }

        //initialise behaviour manager
        mBehaviorManager = new BehaviorManager(this, mModel, mClientConfigManager);

        // initialize material cache
        MarketingMaterialsManager.get(mContext);

        if (getResources().getBoolean(R.bool.drivemachine_enable_hard_brake_training)) {
            // Hard-brake training is gated only by the resource flag, not by the client config.
            HardBrakeNotifications.get(this, getAppAnalyticsLogger()).runIn();
        }

        // Channel creation at startup depends on a Utils setting; otherwise
        // setupNotificationChannels has to be called elsewhere.
        if (Utils.createNotificationChannelsOnStart(this)) {
            setupNotificationChannels();
        }

        // create event manager
        initEventsManagerIfRequired();

        // Reset All DismissibleComponent.
        DismissibleLockoutFragment.resetLockoutPreferences(this);

        // Posts fresh group network and data managers to DataCache on every process start.
        initializeGroupSharing();

        // Segment user attributes follow the SDK's login state: a signed-in user's id is set,
        // otherwise attributes are cleared.
        UserManager userManager = UserManager.get(this);
        if (userManager.isAuthenticated()) {
            setUserAttributes(String.valueOf(userManager.getUserID()));
        }else{
            clearUserAttributes();
        }

        // Runs after configuration, analytics and user state are set up.
        appServicesLauncher.runServices();

        // Takes its own logger instance, separate from the one the lifecycle callbacks use.
        appAnalyticsHelper =  new AppAnalyticsHelper(getAppAnalyticsLogger(), analyticsLoggerComposeHelper);
        appAnalyticsHelper.startCollectingEvents();
    }

    /**
     * Posts the signed-in user's managers: at the start of a signed-in user, and after a login in
     * this process (DwApp's login handler).
     */
    public void postUserManagers() {
            // Each call builds and posts new manager instances, replacing what was posted before.
            // The friends manager is posted only when the drivemachine_enable_friends resource is
            // true.
            LeaderboardManager lbm = new LeaderboardManager(mModel);
            ScoreManager scoreManager = new ScoreManager(mModel);
            DataCache.get().post(scoreManager);
            DataCache.get().post(lbm);
            if (getResources().getBoolean(R.bool.drivemachine_enable_friends)) {
                FriendManager friendManager = new FriendManager(mModel);
                DataCache.get().post(friendManager);
            }
    }

    /**
     * The registered fetcher is synchronous: it starts an async request and then blocks the
     * calling thread on the future until the observer completes it.
     */
    public void registerRewardsBalanceFetcher() {
        final DataCache dataCache = DataCache.get();
        dataCache.registerRewardsBalanceFetcher(TAG, this, () -> {
            // A rewards call with the feature disabled fails with IllegalStateException instead of
            // being sent.
            if (!ConfigUtils.isRewardsEnabled(DwApplication.this)) {
                throw new IllegalStateException("Trying to call rewards api despite rewards feature is not enabled");
            }

            // The first signal wins. With onNext followed by onComplete, the balance completes the
            // future and the later completeExceptionally has no effect. With onComplete and no
            // item, the future fails with "No reward balance received".
            final CompletableFuture<RewardBalance> rewardFuture = new CompletableFuture<>();

            PassThroughManager.get().requestAppServerData(PassThroughManager.EndpointSpec.REWARDS_BALANCE, new io.reactivex.Observer<RewardBalance>() {
                @Override
                public void onSubscribe(@NonNull io.reactivex.disposables.Disposable d) {

                }

                @Override
                public void onNext(@NonNull RewardBalance rewardBalance) {
                    rewardFuture.complete(rewardBalance);
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    CLog.e(TAG, e.getMessage(), e);
                    rewardFuture.completeExceptionally(e);
                }

                @Override
                public void onComplete() {
                    rewardFuture.completeExceptionally(new IllegalStateException("No reward balance received"));
                }
            });
            // get() rethrows any failure wrapped in ExecutionException.
            return rewardFuture.get();
        });
    }

    /**
     * Sdk.init must come before the model is obtained; the service configuration passed here is
     * built by getServiceConfiguration, which subclasses may override.
     */
    public void initializeSdk() {
        // start Sdk
        Sdk.init(this, getServiceConfiguration());

        // start model
        mModel = (Model) mModelProvider.get();
    }

    /**
     * The Segment key is decoded natively from two manifest meta-data entries and stripped of
     * non-printable characters. A missing package only logs, leaving the key null.
     */
    public void initialiseThirdPartyLibraries() {
        String segmentKey = null;
        try {
            final ApplicationInfo ai =
                    mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(),
                            PackageManager.GET_META_DATA);
            segmentKey = getAPIKey(ai.metaData.getString("com.talvario.segment_api_key"), ai.metaData.getString("com.talvario.key_value"));
            segmentKey = sanitize(segmentKey);
        } catch (PackageManager.NameNotFoundException e) {
            CLog.i(TAG, "DwServiceConfiguration " + e.getMessage());
        }

        // Segment is set up only with a non-empty key; otherwise segmentAnalyticsProvider is never
        // initialized here.
        if (segmentKey != null && !segmentKey.isEmpty()) {
            segmentAnalyticsSetupInfo = new SegmentAnalyticsSetupInfo(
                    segmentKey,
                    null,
                    null,
                    true,
                    true,
                    false,
                    null,
                    null,
                    null,
                    null
            );

            setupSegmentAnalyticsManager();
        }
    }

    /**
     * Removes every character outside 0x20 to 0x7E, including tabs and newlines: "ab\ncd" becomes
     * "abcd". v must not be null.
     */
    public static String sanitize(String v) {
        return NON_PRINTABLE.matcher(v).replaceAll("");
    }

    /**
     * The network manager gets its own GroupDataManager instance, separate from the one posted to
     * DataCache.
     */
    public void initializeGroupSharing() {
        GroupNetworkManager groupNetworkManager = new GroupNetworkManager(PassThruRequester.get(this),
                GroupManager.getGson(), new GroupDataManager());
        GroupDataManager groupDataManager = new GroupDataManager();
        DataCache.get().post(groupNetworkManager);
        DataCache.get().post(groupDataManager);
    }

    public boolean isReleaseMode() {
        return getString(R.string.release_or_debug).equals("release");
    }

    /**
     * Same pattern as enabledSummaries: the key comes from a string resource and a boolean
     * resource gives the default when the config lacks the key or the manager is null.
     */
    public boolean isAutoResetNotificationsEnabled() {
        String key = getString(2131887826);
        boolean dflt = getResources().getBoolean(2131034138);
        return (mClientConfigManager != null && mClientConfigManager.hasKey(key)) ? mClientConfigManager.getBoolean(key) : dflt;
    }

    /**
     * With no config manager or no key, summary calls default to enabled.
     */
    public boolean isSummaryCallEnabled() {
        String key = getString(2131888014);
        if (mClientConfigManager != null && mClientConfigManager.hasKey(key)) {
            return mClientConfigManager.getBoolean(key);
        }
        return true;
    }

    /**
     * Config key overrides the boolean resource default, like the other flag getters.
     */
    public boolean isV1ApiUsed() {
        String key = getString(2131887985);
        boolean dflt = getResources().getBoolean(2131034158);
        return (mClientConfigManager != null && mClientConfigManager.hasKey(key)) ? mClientConfigManager.getBoolean(key) : dflt;
    }

    /**
     * Challenges require both a signed-in user and the challenges config.
     */
    public boolean isChallengesFeatureEnabled() {
        return UserManager.get(this).isAuthenticated() &&
                ConfigUtils.isChallengesFeatureEnabled(this);
    }

    /**
     * Boolean.TRUE.equals treats a null enabled value as disabled.
     */
    public boolean isEcoScoreFeatureEnabled() {
        return UserManager.get(this).isAuthenticated()
                && Boolean.TRUE.equals(EcoScoreUtils.INSTANCE.getEcoScoreConfig(this).getEnabled());
    }

    /**
     * Each condition fetches the eco score config again. The null check on the fuel summary must
     * come before its getEnabled call, and the && short-circuit ensures it does.
     */
    public boolean isEcoScoreFuelSummaryEnabled() {
        return UserManager.get(this).isAuthenticated() &&
                Boolean.TRUE.equals(EcoScoreUtils.INSTANCE.getEcoScoreConfig(this).getEnabled())
                && EcoScoreUtils.INSTANCE.getEcoScoreConfig(this).getFuelSummary() != null &&
                Boolean.TRUE.equals(EcoScoreUtils.INSTANCE.getEcoScoreConfig(this).getFuelSummary().getEnabled());
    }

    /**
     * Same structure as the fuel check, using the emissions summary.
     */
    public boolean isEcoScoreEmissionSummaryEnabled() {
        return UserManager.get(this).isAuthenticated() &&
                Boolean.TRUE.equals(EcoScoreUtils.INSTANCE.getEcoScoreConfig(this).getEnabled())
                && EcoScoreUtils.INSTANCE.getEcoScoreConfig(this).getEmissionsSummary() != null &&
                Boolean.TRUE.equals(EcoScoreUtils.INSTANCE.getEcoScoreConfig(this).getEmissionsSummary().getEnabled());
    }

    /**
     * Heuristic check of build fingerprint, model, manufacturer, brand, device and product strings
     * typical of emulators; any single match returns true.
     */
    public static boolean isEmulator() {
        String ANDROID_ID = Build.FINGERPRINT;
        return ANDROID_ID.startsWith("generic") ||
                ANDROID_ID.startsWith("unknown") ||
                Build.MODEL.contains("google_sdk") ||
                Build.MODEL.contains("Emulator") ||
                Build.MODEL.contains("Android SDK built for x86") ||
                Build.MANUFACTURER.contains("Genymotion") ||
                (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")) ||
                "google_sdk".equals( Build.PRODUCT );
    }

    /**
     * Resolves the client config value, by key and given Android resource, and system type
     */
    public static <T> Object resolveLocalConfig(String key, int resId, Class type) {
        // A null key selects the local resource; otherwise resId is ignored and the value comes
        // from the config manager. Reading either source needs onCreate to have set mGlobalContext
        // or mClientConfigManager.
        boolean useLocalValue = (key == null);

        String valKey = key;
        int valResId = resId;

        // Dispatch is by exact Class identity, so only String, Integer, Boolean and JSONObject are
        // handled.
        if (type == String.class) {
            return useLocalValue ? mGlobalContext.getResources().getString(valResId) : mClientConfigManager.getString(valKey);
        } else if (type == Integer.class) {
            return useLocalValue ? mGlobalContext.getResources().getInteger(valResId) : mClientConfigManager.getInteger(valKey);
        } else if (type == Boolean.class) {
            return useLocalValue ? mGlobalContext.getResources().getBoolean(valResId) : mClientConfigManager.getBoolean(valKey);
        } else if (type == JSONObject.class) {
            return useLocalValue ? parseJsonResource(valResId) : mClientConfigManager.getJSON(valKey);
        } else {
            // Any other type returns null rather than throwing.
            return null;
        }
    }

    /**
     * Returns null for a string resource that is not valid JSON, after logging the error.
     */
    private static JSONObject parseJsonResource(int resId) {
        try {
            return new JSONObject(mGlobalContext.getResources().getString(resId));
        } catch (org.json.JSONException e) {
            CLog.e(TAG, "Invalid JSON resource", e);
            return null;
        }
    }

    /**
     * The key is a string resource. When the config holds it, the value is read in the config's
     * preferred type for that key, which may differ from the requested type. Otherwise the
     * valueResId resource is read as the requested type, e.g. a Boolean.class request gives the
     * boolean resource.
     */
    public static <T> Object resolveMobileConfig(int keyResId, int valueResId, Class type) {
        String key = mGlobalContext.getResources().getString(keyResId);


        if (mClientConfigManager.hasKey(key)) {
            Class targetType = mClientConfigManager.getKeyPreferredType(key);
            return resolveLocalConfig(key, keyResId, targetType);
        } else {
            return resolveLocalConfig(null, valueResId, type);
        }
    }

    /**
     * Keeps summaries whose daysAgo is within the configured limit and preserves their order. With
     * a limit of 30, entries at 0 and 30 days are kept and one at 31 is dropped.
     */
    public List<ProcessedTripSummary> getFilteredList(List<ProcessedTripSummary> summaries) {
        List<ProcessedTripSummary> filteredList = new ArrayList<>();

        for (int i = 0; i < summaries.size(); i++) {
            // The limit is read again on every iteration.
            if (summaries.get(i).daysAgo <= SharedPreferencesConfigProvider.getNumDaysToKeepDrives()) {
                filteredList.add(summaries.get(i));
            }
        }

        return filteredList;
    }

    /**
     * Get the single instance of {@link SharedPreferences} for this app
     */
    public SharedPreferences getSharedPreferences() {
        return mPrefs;
    }

    public Model getModel() {
        return mModel;
    }

    public LinkTagScanHandler getLinkTagScanHandler() {
        return mLinkTagScanHandler;
    }

    public Class getServiceClass() {
        return DwService.class;
    }

    /**
     * Get the class object for the ServiceNotificationReceiver for our app.
     */
    public Class getServiceNotificationReceiver() {
        return ServiceNotificationReceiver.class;
    }

    /**
     * Subclasses can override this to supply different endpoint, key or component settings to
     * Sdk.init.
     */
    public ServiceConfiguration getServiceConfiguration() {
        return new DwServiceConfiguration();
    }

    /**
     * Inner class so it can read this application's resources and mContext.
     */
    public class DwServiceConfiguration extends ServiceConfiguration {

        @Override
        public String getEndpoint() {
            return DwApplication.this.getString(R.string.cmt_endpoint);
        }


        @Override
        public boolean isReleaseMode() {
            return DwApplication.this.getString(R.string.release_or_debug).equals("release");
        }

        @Override
        public boolean isCrashAssistEnabled() {
            return false;
        }

        @Override
        public ComponentName getAnomalyReceiver() {
            // Built from mContext, which onCreate assigns just before calling initializeSdk.
            return new ComponentName(mContext, getServiceNotificationReceiver());
        }

        @Override
        public ComponentName getTripRecordingService() {
            return new ComponentName(mContext,
                    getServiceClass().getName());
        }

        /**
         * Reads the key parts from the manifest meta-data and decodes them natively.
         */
        @Override
        public String getCmtApiKey() {
            // If the package lookup fails the meta-data parts stay null and are still passed to
            // the native decoder.
            ApplicationInfo ai = null;
            try {
                ai = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(),
                        PackageManager.GET_META_DATA);
            } catch (PackageManager.NameNotFoundException e) {
                CLog.i(TAG, "DwServiceConfiguration " + e.getMessage());
            }

            String apiKey = null;
            String apiKeyIv = null;
            // Both parts come from the same meta-data bundle as the Segment key.
            if (ai != null) {
                apiKey = ai.metaData.getString("com.talvario.api_key");
                apiKeyIv = ai.metaData.getString("com.talvario.key_value");
            } else {
                CLog.i(TAG, "DwServiceConfiguration: API KEY is empty");
            }
            String temp = getAPIKey(apiKey, apiKeyIv);
            // The decoded key is trimmed, then stripped of non-printable characters, the same
            // clean-up the Segment key gets.
            apiKey= sanitize(temp.trim());

            return apiKey;
        }
    }


    public Fragment getCrashDetectedFlowComposeFragment(String testConfiguration) {
        return null;
    }
    public String getCrashDetectedFlowComposeFragmentTag() {
        return null;
    }

    /**
     * Creates the warning channel at default importance and the silent channel at low importance.
     */
    public void setupNotificationChannels() {
        setupWarningChannel();
        setupSilentChannel();
    }

    private void setupWarningChannel() {
        setupNotificationChannel("CMT_WARNING_CHANNEL",
                getString(R.string.cmt_warning_channel),
                getString(R.string.cmt_warning_channel_description),
                NotificationManager.IMPORTANCE_DEFAULT);
    }

    private void setupSilentChannel() {
        setupNotificationChannel(CMT_SILENCE_CHANNEL,
                getString(R.string.cmt_silence_channel),
                getString(R.string.cmt_silence_channel_description),
                NotificationManager.IMPORTANCE_LOW);
    }

    /**
     * Creating a channel whose id already exists does not add a second channel, so repeated calls
     * are harmless.
     */
    @SuppressLint("WrongConstant")
    private void setupNotificationChannel(String channelId,
                                          CharSequence channelName,
                                          String channelDescription,
                                          int importance) {


        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel mChannel =
                new NotificationChannel(channelId, channelName, importance);
        mChannel.setDescription(channelDescription);
        mNotificationManager.createNotificationChannel(mChannel);

    }

    /**
     * Works only on API 30 and above, where auto-revoke of permissions applies; on earlier
     * versions nothing is scheduled.
     */
    public void scheduleAutoResetNotificationAlarm() {
        if (!isAutoResetNotificationsEnabled()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 30) {
            // If the app is already exempt from auto-revoke, any shown auto-reset notification is
            // cancelled, but the alarm below is still scheduled.
            if (getPackageManager().isAutoRevokeWhitelisted()) {
                BootReceiver.cancelNotification(BootReceiver.AUTO_RESET_NOTIFICATION, this);
            }
            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            if (alarmManager == null) {
                return;
            }
            Intent intent = new Intent(this, BootReceiver.class);
            // FLAG_NO_CREATE returns an existing matching PendingIntent without making one, so a
            // non-null result means the alarm is already set and nothing is rescheduled.
            intent.setAction(ACTION_AUTO_RESET);
            // already scheduled
            if (PendingIntent.getBroadcast(this, AUTO_RESET_NOTIFICATION_REQUEST, intent,
                    PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE) != null) {
                return;
            }
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, AUTO_RESET_NOTIFICATION_REQUEST, intent,
                    PendingIntent.FLAG_IMMUTABLE);
            long now = System.currentTimeMillis();
            // The first trigger is five minutes from now and then about daily: with now = T, the
            // first fire is T + 300000 ms. Inexact repeating lets the system batch the alarm.
            alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, TimeUnit.MINUTES.toMillis(5L) + now,
                    AlarmManager.INTERVAL_DAY, pendingIntent);
        }
    }

    /**
     * Gated by a config key with a boolean resource default, and by API 28 or above.
     */
    public void setBatteryOptimizationDisabledNotification() {
        Boolean configEnabled = ConfigUtils.isConfigEnabled(this, getResources().getString(2131887842), 2131034131);
        // Same scheduling as the auto-reset alarm, but it repeats hourly and uses its own request
        // code.
        if (Build.VERSION.SDK_INT >= 28 && configEnabled) {
            if (((PowerManager) getSystemService(Context.POWER_SERVICE)).isIgnoringBatteryOptimizations(getPackageName())) {
                BootReceiver.cancelNotification(BootReceiver.BATTERY_NOTIFICATION, this);
            }
            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            if (alarmManager == null) {
                return;
            }
            Intent intent = new Intent(this, BootReceiver.class);
            intent.setAction(ACTION_BATTERY_OPTIMIZATION);
            // already scheduled
            if (PendingIntent.getBroadcast(this, BATTERY_OPTIMIZATION_NOTIFICATION_REQUEST, intent,
                    PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE) != null) {
                return;
            }
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, BATTERY_OPTIMIZATION_NOTIFICATION_REQUEST, intent,
                    PendingIntent.FLAG_IMMUTABLE);
            long now = System.currentTimeMillis();
            alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, TimeUnit.MINUTES.toMillis(5L) + now,
                    AlarmManager.INTERVAL_HOUR, pendingIntent);
        }
    }

    public void listSegmentIntegrations() { }

    /**
     * listSegmentIntegrations is a hook that runs before initialization so a subclass can act
     * first.
     */
    private void setupSegmentAnalyticsManager() {
        listSegmentIntegrations();
        segmentAnalyticsProvider.initialize(segmentAnalyticsSetupInfo, true);
    }

    /**
     * Assumes segmentAnalyticsProvider is set; it is dereferenced without a check.
     */
    public void setUserAttributes(
            @NonNull String userId
    ) {
        final UserInfo userInfo = new UserInfo(userId);

        segmentAnalyticsProvider.setUserAttributes(userInfo, true);
    }

    /**
     * Unlike setUserAttributes, this method tolerates a missing provider and only logs.
     */
    public void clearUserAttributes(){
        if (segmentAnalyticsProvider != null){
            segmentAnalyticsProvider.clearUserAttributes();
        }else{
            CLog.e(TAG, "SegmentAnalyticsProvider is not initialized");
        }
    }

    /**
     * Chooses the Segment-backed logger or the default one from a resource flag. Both share the
     * single AppAnalyticsManager but are new instances on each call.
     */
    public AppAnalyticsLogger makeAppAnalyticsLogger() {

        AnalyticsSetupInfo analyticsSetupInfo = new AnalyticsSetupInfo(ApplicationUtilsKt.getTabOrderConfigInitData(this));
        if (getResources().getBoolean(R.bool.use_segment_analytics)){
            return new SegmentAnalyticsLogger(this, getAnalyticsManager(), analyticsSetupInfo, segmentAnalyticsProvider);
        }else{
            return new AppAnalyticsLoggerImp(this, getAnalyticsManager(),
                    analyticsSetupInfo
            );
        }
    }

    /**
     * Builds a new logger on every call rather than caching one.
     */
    public AppAnalyticsLogger getAppAnalyticsLogger() {
        return makeAppAnalyticsLogger();
    }

    /**
     * Is Firebase analytics enabled?
     *
     * @return true if Firebase analytics logging should be enabled, false otherwise.
     */

    public boolean isFirebaseAnalyticsEnabled() {
        // Config key overrides the resource default, and the default also applies before the
        // config manager exists.
        final String configVariableKey = getResources().getString(R.string.enable_firebase_analytics);

        if (mClientConfigManager != null && mClientConfigManager.hasKey(configVariableKey)) {
            return mClientConfigManager.getBoolean(configVariableKey);
        } else {
            return getResources().getBoolean(R.bool.enable_firebase_analytics_dfvalue);
        }
    }

}
