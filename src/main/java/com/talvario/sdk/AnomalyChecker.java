/*
 * Watches device conditions that drive detection depends on and reports changes as device events,
 * service notifications and local broadcasts; it also logs the network environment and memory
 * usage as tuples. The conditions are location services and permissions, activity recognition,
 * Bluetooth, battery optimization and notification permission. Public entry points, and the local
 * broadcasts registered in the constructor, only post message codes to AnomalyHandler, so the
 * checks and logging run one at a time on its looper thread. Most checks compare against a
 * last-seen field and act only on a change, and trip start and stop clear some of those fields.
 * The handler is created lazily by getHandler, which subscribes to user authorization updates;
 * that state gates runChecks and the network callback registration.
 */
package com.talvario.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;

import com.talvario.drivewell.app.AppLogUtils;
import com.talvario.sdk.internal.deviceevents.DeviceEventsManagerInterface;
import com.talvario.sdk.internal.notification.CmtNotificationManager;
import com.talvario.sdk.internal.types.MemoryUsage;
import com.talvario.sdk.internal.types.NetworkEnvironment;
import com.talvario.sdk.tuple.DeviceEvent;
import com.talvario.sdk.types.AppImportance;
import com.talvario.sdk.types.Configuration;
import com.talvario.sdk.types.Device;
import com.talvario.sdk.types.DriveDetectorType;
import com.talvario.sdk.types.ServiceNotificationType;
import com.talvario.sdk.util.BatteryOptimizationUtils;
import com.talvario.sdk.util.ConcurrentUtils;
import com.talvario.sdk.util.PermissionUtils;
import com.talvario.sdk.util.TagUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide checker obtained through get(); its check methods are reached via handler messages
 * rather than called directly from other threads.
 */
public class AnomalyChecker {
    /**
     * Created on the first get() call; the static synchronized accessors serialize that creation.
     */
    private static AnomalyChecker instance;

    /**
     * Created lazily in getHandler under handlerLock; read through getHandler rather than
     * directly.
     */
    private AnomalyHandler handler;

    /**
     * Last-seen values for the change checks; null means unknown, so the next check for that value
     * always records an event.
     */
    private DeviceEvent lastBluetoothEvent = null;
    private Device.LocationPermissionState lastLocationPermissionState = null;
    private Boolean lastNetLocEnabled = null;
    private Boolean lastGpsEnabled = null;
    private Boolean lastActivityPermission = null;
    private Boolean lastBluetoothPermission = null;
    private Boolean lastIgnoringBatteryOptimization = null;
    private Boolean lastBluetoothConnectPermission = null;
    /**
     * Starts true, so a missing LocationManager is recorded once, and LOCATION_SERVICES_AVAILABLE
     * is recorded only after a recorded absence.
     */
    private boolean locationServicesAvailable=true;
    /**
     * Last environment logged by logNetworkEnvironment; a new snapshot is recorded only when it
     * differs from this, unless the log is forced.
     */
    private NetworkEnvironment networkEnvironment;

    private final Object handlerLock = new Object();
    private final CoreEnv env;

    private final ConnectivityManager connectivityManager;
    private final TelephonyManager telephonyManager;
    private final WifiManager wifiManager;

    private final ScreenStateReader screenState;
    private final DeviceEventsManagerInterface deviceEventsManager;
    private final CmtNotificationManager notificationManager;
    private final BtScanBootstrapper btScanBootstrapper;
    /**
     * Within this class it is only ever set to false, after registerNetworkCallback throws
     * SecurityException; from then on network registration and environment logging return
     * immediately.
     */
    private boolean authorized = true;
    /**
     * Registered on the local broadcast manager in the constructor; every action it accepts ends
     * in checkNow.
     */
    private BroadcastReceiver actionReceiver;

    /**
     * The callback is registered with this handler, so network callbacks and all messages run on
     * the same looper thread and share the map and flags below without locking.
     */
    public class AnomalyHandler extends ConcurrentUtils.MonitoredHandler {
        /**
         * Holds only networks whose latest capabilities include NET_CAPABILITY_INTERNET;
         * NetworkEnvironment is built from it.
         */
        private final Map<Network, NetworkCapabilities> capabilitiesByNetwork = new HashMap<>();
        /**
         * Message code passed to the last updateNetworkRegistration call; logNetworkEnvironment
         * keeps the callback registered only while this is ON_TRIP_START.
         */
        private int lastTrigger = 0;
        private boolean registered = false;
        /**
         * Null until the first authorization update arrives; PING is ignored and registration
         * refused while it is null.
         */
        private Boolean authState = null;
        /**
         * Created on demand and set to null after each unregister, so every new registration uses
         * a fresh callback object.
         */
        private ConnectivityManager.NetworkCallback networkCallback;

        public ConnectivityManager.NetworkCallback getNetworkCallback() {
            if (networkCallback == null) {
                networkCallback = new ConnectivityManager.NetworkCallback() {
                    @Override
                    public void onCapabilitiesChanged(Network network, NetworkCapabilities cap) {
                        Map<Network, NetworkCapabilities> map = getCapabilitiesMap();
                        NetworkCapabilities old = map.get(network);
                        // A network that loses internet capability is dropped from the map just as
                        // if it had been lost.
                        if (cap.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                            map.put(network, cap);
                        } else {
                            map.remove(network);
                        }
                        CLog.v("AnomalyChecker", "onChange " + network + " cap: " + old + "->" + cap);
                        // Each change restarts the debounce window instead of logging at once.
                        scheduleNetworkChangeCheck();
                    }

                    @Override
                    public void onLost(Network network) {
                        NetworkCapabilities lost = getCapabilitiesMap().remove(network);
                        CLog.v("AnomalyChecker", "onLost " + network + " " + lost);
                        scheduleNetworkChangeCheck();
                    }
                };
            }
            return networkCallback;
        }

        public AnomalyHandler(Looper looper) {
            super("CmtAnomalyChecker", looper);
        }

        public Map<Network, NetworkCapabilities> getCapabilitiesMap() {
            return capabilitiesByNetwork;
        }

        /**
         * Registration is wanted only when network logging is enabled in the internal
         * configuration, the user is authorized and the trigger is not ON_TRIP_STOP. For example,
         * with logging on and authState true, ON_TRIP_START registers and ON_TRIP_STOP
         * unregisters. ON_USER_AUTHORIZED also registers, but logNetworkEnvironment drops that
         * registration after its next log because lastTrigger is not ON_TRIP_START.
         */
        public void updateNetworkRegistration(int trigger) {
            // Returns before lastTrigger is updated, so a refused call leaves the previous trigger
            // in place.
            if (!isAuthorized()) {
                return;
            }
            if (authState == null) {
                CLog.w("AnomalyChecker", "User in unknown authorization state");
                return;
            }

            boolean wantRegister = getEnv().getInternalConfiguration().isLoggingNetworkEnvironment()
                    && authState && trigger != ON_TRIP_STOP;

            if (registered != wantRegister) {
                if (wantRegister) {
                    NetworkRequest.Builder builder = new NetworkRequest.Builder();
                    builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);

                    CLog.v("AnomalyChecker", "registerForNetworkEnv: register");
                    // On API 30 and above a SecurityException is caught. The method then returns
                    // without changing registered or lastTrigger and marks the outer checker
                    // unauthorized, which blocks all later registrations and logs.
                    if (Build.VERSION.SDK_INT >= 30) {
                        try {
                            getConnectivityManager().registerNetworkCallback(builder.build(),
                                    AnomalyHandler.this.getNetworkCallback(), AnomalyHandler.this);
                        } catch (SecurityException e) {
                            CLog.e("AnomalyChecker", "registerNetworkCallback", e);
                            AnomalyChecker.this.setAuthorized(false);
                            return;
                        }
                    } else {
                        getConnectivityManager().registerNetworkCallback(builder.build(),
                                AnomalyHandler.this.getNetworkCallback(), AnomalyHandler.this);
                    }
                } else {
                    CLog.v("AnomalyChecker", "registerForNetworkEnv: unregister");
                    getConnectivityManager().unregisterNetworkCallback(AnomalyHandler.this.getNetworkCallback());
                    networkCallback = null;
                }
                // Updated only after the register or unregister call has returned normally.
                registered = wantRegister;
            }
            // Recorded even when the registration did not change, which decides whether the next
            // log unregisters.
            lastTrigger = trigger;
        }

        /**
         * Builds a snapshot from the telephony manager, Wi-Fi manager and capabilities map, and
         * records it as a tuple when it differs from the last one or when forceLog is true.
         */
        public void logNetworkEnvironment(boolean forceLog) {
            if (!isAuthorized()) {
                return;
            }
            NetworkEnvironment newEnv = new NetworkEnvironment(getTelephonyManager(), getWifiManager(),
                    getCapabilitiesMap());
            if (!newEnv.equals(getNetworkEnvironment())) {
                CLog.i("AnomalyChecker", "NetEnv changed " + getNetworkEnvironment() + "->" + newEnv);
                setNetworkEnvironment(newEnv);
                getEnv().getTupleWriter().record(newEnv);
            } else {
                // A forced log records the same environment again and replaces the stored instance
                // with the new snapshot.
                if (forceLog) {
                    setNetworkEnvironment(newEnv);
                    CLog.i("AnomalyChecker", "Logging unchanged NetEnv " + getNetworkEnvironment());
                    getEnv().getTupleWriter().record(newEnv);
                } else {
                    CLog.v("AnomalyChecker", "NetEnv unchanged " + newEnv);
                }
            }
            // outside of a trip the callback is only kept until the next log
            if (lastTrigger != ON_TRIP_START && registered) {
                // For example, after ON_USER_AUTHORIZED the callback stays only until the first
                // log; during a trip started by ON_TRIP_START it stays registered.
                CLog.v("AnomalyChecker", "logNetworkEnv: unregister");
                getConnectivityManager().unregisterNetworkCallback(getNetworkCallback());
                networkCallback = null;
                registered = false;
            }
        }

        /**
         * Reports heap figures from Runtime in whole megabytes, using integer division. For
         * example, a max of 268,435,456 bytes gives 256, and 1,572,863 bytes of free memory gives
         * 1. Returns false on any exception, which stops the LOG_MEMORY_USAGE chain.
         */
        public boolean logMemoryUsage() {
            try {
                final Runtime rt = Runtime.getRuntime();
                final long totalMB = rt.totalMemory() / (1024 * 1024);
                final long freeMB = rt.freeMemory() / (1024 * 1024);
                final long maxMB = rt.maxMemory() / (1024 * 1024);

                final MemoryUsage memUsage = new MemoryUsage(totalMB, freeMB, maxMB);

                CLog.i("AnomalyChecker", "memory: " + memUsage);
                getEnv().getTupleWriter().record(memUsage);
                return true;
            } catch (Exception e) {
                CLog.e("AnomalyChecker", "logMemoryUsage", e);
                return false;
            }
        }

        // debounces network changes: logs 5 seconds after the last change
        public void scheduleNetworkChangeCheck() {
            // Removing the pending message first is what restarts the window; changes at 0 s and 3
            // s produce a single log at about 8 s.
            removeMessages(LOG_CHANGED_NETWORK_ENV);
            sendEmptyMessageDelayed(LOG_CHANGED_NETWORK_ENV, 5000L);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case LOG_NETWORK_ENV: {
                    setEvent("LOG_NETWORK_ENV");
                    logNetworkEnvironment(true);
                    break;
                }
                case LOG_CHANGED_NETWORK_ENV: {
                    setEvent("LOG_CHANGED_NETWORK_ENV");
                    logNetworkEnvironment(false);
                    break;
                }
                case ON_TRIP_START: {
                    setEvent("ON_TRIP_START");
                    // Lets the next PING record location and Bluetooth events again even if they
                    // are unchanged since before the trip.
                    clearCachedStates();
                    // clear network environment to enforce a log next time
                    setNetworkEnvironment(null);
                    updateNetworkRegistration(ON_TRIP_START);
                    // Logs memory at once and starts a new self-rescheduling chain alongside any
                    // chain already pending.
                    sendEmptyMessage(LOG_MEMORY_USAGE);
                    break;
                }
                case ON_TRIP_STOP: {
                    setEvent("ON_TRIP_STOP");
                    // Clears the same caches as trip start, so the first check after a trip
                    // re-records location and Bluetooth events.
                    clearCachedStates();
                    updateNetworkRegistration(ON_TRIP_STOP);
                    break;
                }
                case PING: {
                    setEvent("PING");
                    // Checks requested before the first authorization update are dropped rather
                    // than queued.
                    if (authState != null) {
                        runChecks(authState);
                    }
                    break;
                }
                case ON_USER_AUTHORIZED: {
                    setEvent("ON_AUTH");
                    // Checks run immediately only for the first authorization update; later
                    // authorized updates only re-evaluate the network registration.
                    boolean first = authState == null;
                    authState = true;
                    updateNetworkRegistration(ON_USER_AUTHORIZED);
                    if (first) {
                        runChecks(authState);
                    }
                    break;
                }
                case ON_USER_DEAUTHORIZED: {
                    setEvent("ON_NO_AUTH");
                    authState = false;
                    updateNetworkRegistration(ON_USER_DEAUTHORIZED);
                    // Every deauthorization runs the checks with false, which force-cancels the
                    // service notifications.
                    runChecks(authState);
                    break;
                }
                // Each successful log schedules the next one, so with an interval of 60000 ms
                // memory is logged once a minute. The chain stops if the interval is zero or
                // negative, or if logging fails.
                case LOG_MEMORY_USAGE: {
                    long memoryUsageLoggingIntervalMs = AnomalyChecker.this.getEnv().getInternalConfiguration().getMemoryUsageLoggingIntervalMs();
                    if (memoryUsageLoggingIntervalMs > 0)
                        if (logMemoryUsage()) {
                            sendEmptyMessageDelayed(LOG_MEMORY_USAGE, memoryUsageLoggingIntervalMs);
                        }
                    break;
                }

                default: {
                    CLog.w("AnomalyChecker", "Unexpected message type " + msg.what);
                    break;
                }
            }
        }
    }

    /**
     * Message codes; the trip and authorization codes also serve as the trigger argument of
     * updateNetworkRegistration.
     */
    private final static int PING = 1000;
    private final static int ON_TRIP_START = 1001;
    private final static int ON_TRIP_STOP = 1002;
    private final static int LOG_NETWORK_ENV = 1003;
    private final static int ON_USER_AUTHORIZED = 1004;
    private final static int ON_USER_DEAUTHORIZED = 1005;
    private final static int LOG_CHANGED_NETWORK_ENV = 1006;
    private final static int LOG_MEMORY_USAGE = 1007;

    /**
     * Stores the collaborators and registers for the SDK's own local broadcasts; each action is
     * turned into a PING, with a reason string used only for logging.
     */
    public AnomalyChecker(CoreEnv env, ConnectivityManager connectivityManager, TelephonyManager telephonyManager,
            WifiManager wifiManager, ScreenStateReader screenState, DeviceEventsManagerInterface deviceEventsManager,
            CmtNotificationManager notificationManager, BtScanBootstrapper btScanBootstrapper) {
        this.env = env;

        this.connectivityManager = connectivityManager;
        this.telephonyManager = telephonyManager;
        this.wifiManager = wifiManager;

        this.screenState = screenState;
        this.deviceEventsManager = deviceEventsManager;
        this.notificationManager = notificationManager;
        this.btScanBootstrapper = btScanBootstrapper;
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.talvario.action.ACTION_LOCATION_PERMISSION_CHANGED");
        filter.addAction("com.talvario.action.ACTION_ACTIVITY_RECOGNITION_PERMISSION_CHANGED");
        filter.addAction("com.talvario.action.ACTION_BLUETOOTH_PERMISSION_CHANGED");
        filter.addAction("com.talvario.action.ACTION_SERVICE_RUNNING");
        filter.addAction("com.talvario.action.CONFIGURATION_CHANGED");
        filter.addAction("com.talvario.action.ACTION_POST_NOTIFICATIONS_PERMISSION_CHANGED");

        actionReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                switch (intent.getAction()) {
                    case "com.talvario.action.ACTION_LOCATION_PERMISSION_CHANGED":
                        CLog.v("AnomalyChecker", "Received ACTION_LOCATION_PERMISSION_CHANGED");
                        checkNow("gps_permission");
                        break;
                    case "com.talvario.action.ACTION_ACTIVITY_RECOGNITION_PERMISSION_CHANGED":
                        CLog.v("AnomalyChecker", "Received ACTION_ACTIVITY_RECOGNITION_PERMISSION_CHANGED");
                        checkNow("ua_permission");
                        break;
                    case "com.talvario.action.ACTION_BLUETOOTH_PERMISSION_CHANGED":
                        CLog.v("AnomalyChecker", "Received ACTION_BLUETOOTH_PERMISSION_CHANGED");
                        checkNow("ble_permission");
                        break;
                    case "com.talvario.action.ACTION_SERVICE_RUNNING":
                        CLog.v("AnomalyChecker", "Received ACTION_SERVICE_RUNNING");
                        checkNow("service_start_stop");
                        break;
                    case "com.talvario.action.CONFIGURATION_CHANGED":
                        CLog.v("AnomalyChecker", "Received ACTION_CONFIGURATION_CHANGED");
                        checkNow("config_change");
                        break;
                    case "com.talvario.action.ACTION_POST_NOTIFICATIONS_PERMISSION_CHANGED":
                        CLog.v("AnomalyChecker", "Received ACTION_POST_NOTIFICATIONS_PERMISSION_CHANGED");
                        checkNow("post_notifications_permission");
                        break;
                    default:
                        CLog.e("AnomalyChecker", "Unhandled action: " + intent.getAction());
                }
            }
        };
        env.getLocalBroadcastManager().registerReceiver(actionReceiver, filter);
    }

    /**
     * Kept for old callers; the argument is ignored and the shared instance is returned.
     */
    @Deprecated
    public static synchronized AnomalyChecker get(Context context) {
        return get();
    }

    /**
     * Kept for old callers; the argument is ignored and the shared instance is returned.
     */
    @Deprecated
    public static synchronized AnomalyChecker get(CoreEnv env) {
        return get();
    }

    /**
     * The first call requires an initialized SDK. It builds the instance from the application
     * context, a new DefaultCoreEnv and system services; the WifiManager is taken from the
     * application context.
     */
    public static synchronized AnomalyChecker get() {
        if (instance == null) {
            Sdk.throwIfNotInitialized();
            Context context = SdkComponentImpl.getInstance().getAppContext();
            DefaultCoreEnv env = new DefaultCoreEnv(context);
            instance = new AnomalyChecker(
                    env,
                    (ConnectivityManager) (context.getSystemService(Context.CONNECTIVITY_SERVICE)),
                    (TelephonyManager) (context.getSystemService(Context.TELEPHONY_SERVICE)),
                    (WifiManager) (context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)),
                    new ScreenStateReader(context),
                    SdkComponentImpl.getInstance().getDeviceEventsManager(),
                    SdkComponentImpl.getInstance().getCmtNotificationManager(),
                    BtScanBootstrapper.get());
        }
        return instance;
    }

    /**
     * Runs the checks only while authorized with drive detection active. Otherwise it
     * force-cancels the service notifications but leaves the last-seen values untouched, so a
     * later authorized run displays again only values that change.
     */
    public void runChecks(boolean authorized) {
        final UserManager um = getEnv().getUserManager();

        // notifications are only shown while authorized and drive detection is active
        if (authorized && um.isDriveDetectionActive()) {
            checkLocation();
            checkActivityRecognitionPermission();
            checkBluetoothPermissions();
            checkBluetooth();
            checkBatteryOptimization();
            checkNotificationPermission();
            checkAppLaunchRequired();
        } else {
            CLog.v("AnomalyChecker",
                    "Cancel: auth=" + authorized + " detectionActive=" + um.isDriveDetectionActive());
            notificationManager.forceCancel(ServiceNotificationType.BTLE_DISABLED);
            notificationManager.forceCancel(ServiceNotificationType.GOOGLE_PLAY_SERVICE);
            notificationManager.forceCancel(ServiceNotificationType.GPS);
            notificationManager.forceCancel(ServiceNotificationType.GPS_PERMISSION);
            notificationManager.forceCancel(ServiceNotificationType.NETLOC);
            notificationManager.forceCancel(ServiceNotificationType.SUSPENDED_POWER_SAVE);
            notificationManager.forceCancel(ServiceNotificationType.SUSPENDED_LOW_BATTERY);
            notificationManager.forceCancel(ServiceNotificationType.ACTIVITY_RECOGNITION_PERMISSION_MISSING);
            notificationManager.forceCancel(ServiceNotificationType.BLUETOOTH_PERMISSION_MISSING);
        }
    }

    /**
     * Records LOCATION_SERVICES_MISSING once when the LocationManager is unavailable and skips the
     * rest. For example, available, then null, then available records MISSING and then AVAILABLE,
     * with nothing for repeated nulls.
     */
    private void checkLocation() {
        CLog.v("AnomalyChecker", "checking location");
        final LocationManager lm = getLocationManager();
        if (lm == null) {
            if (locationServicesAvailable) {
                CLog.e("AnomalyChecker", "Cannot access LocationManager");
                locationServicesAvailable = false;
                deviceEventsManager.record(DeviceEvent.LOCATION_SERVICES_MISSING);
            }
            return;
        } else if (!locationServicesAvailable) {
            locationServicesAvailable = true;
            deviceEventsManager.record(DeviceEvent.LOCATION_SERVICES_AVAILABLE);
        }

        // Read once and shared by the network-location and GPS checks, so both suppress their
        // notification when power save is on and the screen is off.
        boolean interactive = screenState.isInteractive();
        boolean powerSave = isInPowerSave();

        checkNetLoc(lm, interactive, powerSave);
        checkGpsPermission();
        checkGps(lm, interactive, powerSave);
    }

    /**
     * Checks the locationService of the current device
     * Will show a notification if LO is disabled.
     */
    private void checkGps(LocationManager lm, boolean interactive, boolean powerSave) {
        boolean gpsEnabled = PermissionUtils.isGpsEnabled(lm);
        AppLogUtils.logVerboseBoolean("gpsEnabled=", gpsEnabled, "AnomalyChecker");
        DeviceEvent gpsEvent = DeviceEvent.LOCATION_SERVICES_OFF;

        // The first run always records an event because the cache is null. The GPS notification is
        // shown only when GPS is off, NoLo is disabled and full GPS permissions are held; for
        // example, a change from on to off with permissions and the screen on displays it and
        // records LOCATION_SERVICES_OFF.
        if (lastGpsEnabled == null || gpsEnabled != lastGpsEnabled) {
            // ensures that the notification will only be displayed if the
            // values have changed
            if (!getEnv().getInternalConfiguration().isNoLoEnabled() && !gpsEnabled
                    && PermissionUtils.hasFullGpsPermissions(getEnv().getContext())) {
                // The cache is updated even when display is skipped, so a suppressed notification
                // is not retried until the GPS state changes again.
                if (powerSave && !interactive) {
                    CLog.v("AnomalyChecker", "skipping display of gps disabled because power save and screen off");
                } else {
                    notificationManager.display(ServiceNotificationType.GPS, -1);
                }
            }
            if (gpsEnabled) {
                // write the event
                gpsEvent = DeviceEvent.LOCATION_SERVICES_ON;
                notificationManager.cancel(ServiceNotificationType.GPS);
            }
            deviceEventsManager.record(gpsEvent);
            lastGpsEnabled = gpsEnabled;
        }
    }

    /**
     * Checks the NetLoc Service (i.e. network location provider) of the current
     * device
     * Will show a notification if NetLoc is disabled.
     */
    private void checkNetLoc(LocationManager lm, boolean interactive, boolean powerSave) {
        boolean netlocEnabled = PermissionUtils.isNetLocEnabled(lm);
        AppLogUtils.logVerboseBoolean("netlocEnabled=", netlocEnabled, "AnomalyChecker");
        DeviceEvent netlLocEvent = DeviceEvent.NETLOC_OFF;

        // A notification skipped because of missing permission or power save is not retried, since
        // lastNetLocEnabled is updated whatever happened.
        if (lastNetLocEnabled == null || netlocEnabled != lastNetLocEnabled) {
            // ensures that the notification will only be displayed if the
            // values have changed
            if (!netlocEnabled) {
                // check if we even have the permissions; display the
                // notification only if we do
                if (PermissionUtils.hasMinimalNetLocPermission(getEnv().getContext())) {
                    if (powerSave && !interactive) {
                        CLog.v("AnomalyChecker",
                                "skipping display of netloc disabled because power save and screen off");
                    } else {
                        notificationManager.display(ServiceNotificationType.NETLOC, -1);
                    }
                }
            } else {
                // write the event
                netlLocEvent = DeviceEvent.NETLOC_ON;
                notificationManager.cancel(ServiceNotificationType.NETLOC);
            }
            deviceEventsManager.record(netlLocEvent);
            lastNetLocEnabled = netlocEnabled;
        }
    }

    /**
     * Checks the 'battery optimization' status. Setting can be
     * 'optimised'/'unrestricted'.
     *
     * On a change the event is recorded and
     * com.talvario.action.ACTION_IGNORE_BATTERY_OPTIMIZATION_CHANGED
     * is broadcasted over LocalBroadcasts.
     */
    private void checkBatteryOptimization() {
        // A null result leaves the cache untouched and retries on the next run. Because equals
        // against a null cache is false, the first known value is always recorded and broadcast.
        Boolean isUnrestricted = isIgnoringBatteryOptimizations();
        if (isUnrestricted == null || isUnrestricted.equals(lastIgnoringBatteryOptimization)) {
            return;
        }

        DeviceEvent batteryOptimizationEvent = isUnrestricted ? DeviceEvent.IGNORE_BATTERY_OPTIMIZATION_ON
                : DeviceEvent.IGNORE_BATTERY_OPTIMIZATION_OFF;
        deviceEventsManager.record(batteryOptimizationEvent);

        final Intent intent = new Intent("com.talvario.action.ACTION_IGNORE_BATTERY_OPTIMIZATION_CHANGED");
        intent.putExtra("com.talvario.extra.EXTRA_IGNORE_BATTERY_OPTIMIZATION_VALUE", isUnrestricted);
        env.getLocalBroadcastManager().sendBroadcast(intent);

        lastIgnoringBatteryOptimization = isUnrestricted;
    }

    /**
     * Checks the {@link PermissionUtils#getGpsPermissionState(Context)} to see
     * if the required location permissions are granted.
     *
     * If they are not granted (and NoLo is not enabled), a notification is
     * displayed and a local broadcast is sent. A change of the state is
     * recorded as a device event.
     */
    private void checkGpsPermission() {
        Device.LocationPermissionState locationPermissionState = PermissionUtils
                .getGpsPermissionState(getEnv().getContext());
        CLog.v("AnomalyChecker", "locationPermissionState= " + locationPermissionState);
        DeviceEvent loPermissionEvent = DeviceEvent.GPS_PERMISSION_MISSING;

        // Compares enum identities, so the first run, with a null cache, always records an event,
        // displays or cancels and pings the scan bootstrapper.
        if (lastLocationPermissionState != locationPermissionState) {
            // ensures that the notification will only be displayed if the
            // values have changed
            switch (locationPermissionState) {
            case ALWAYS:
                notificationManager.cancel(ServiceNotificationType.GPS_PERMISSION);
                loPermissionEvent = DeviceEvent.GPS_PERMISSION_GRANTED;
                break;
            case WHEN_IN_USE:
                if (!getEnv().getInternalConfiguration().isNoLoEnabled()) {
                    notificationManager.display(ServiceNotificationType.GPS_PERMISSION, -1);
                    Intent locationMissingPermissionIntent = new Intent(
                            "com.talvario.action.ACTION_BACKGROUND_GPS_PERMISSION_MISSING");
                    getEnv().getLocalBroadcastManager().sendBroadcast(locationMissingPermissionIntent);
                }
                loPermissionEvent = DeviceEvent.GPS_BACKGROUND_PERMISSION_MISSING;
                break;
            // Covers every state other than ALWAYS and WHEN_IN_USE and keeps the
            // GPS_PERMISSION_MISSING event set above.
            default:
                if (!getEnv().getInternalConfiguration().isNoLoEnabled()) {
                    notificationManager.display(ServiceNotificationType.GPS_PERMISSION, -1);
                    Intent locationMissingPermissionIntent = new Intent("com.talvario.action.ACTION_GPS_PERMISSIONS_MISSING");
                    getEnv().getLocalBroadcastManager().sendBroadcast(locationMissingPermissionIntent);
                }
                break;
            }

            deviceEventsManager.record(loPermissionEvent);
            lastLocationPermissionState = locationPermissionState;
            btScanBootstrapper.ping();
        }
    }

    /**
     * Checks the Bluetooth permissions on Android 12 and newer.
     */
    private void checkBluetoothPermissions() {
        // On API 31 and above, TAG and EXTERNAL_WITH_TAG feed the scan permission into the scan
        // check and PHONE_ONLY feeds the connect permission into it. Other detector types skip
        // that check, and every type then records the connect permission.
        if (Build.VERSION.SDK_INT >= 31) {

            DriveDetectorType active = getEnv().getConfiguration().getActiveDriveDetector();
            CLog.v("AnomalyChecker", "Checking Bluetooth Permission");

            if (active == DriveDetectorType.TAG || active == DriveDetectorType.EXTERNAL_WITH_TAG) {

                boolean isBluetoothPermissionGranted = PermissionUtils
                        .hasBluetoothScanPermissions(getEnv().getContext());

                checkBluetoothScanPermission(isBluetoothPermissionGranted);

            } else if (active == DriveDetectorType.PHONE_ONLY) {
                boolean isBluetoothConnectPermissionGranted = PermissionUtils
                        .hasBluetoothConnectPermission(getEnv().getContext());
                checkBluetoothScanPermission(isBluetoothConnectPermissionGranted);
            }
            boolean isBluetoothConnectPermissionGranted = PermissionUtils
                    .hasBluetoothConnectPermission(getEnv().getContext());
            checkBluetoothConnectPermission(isBluetoothConnectPermissionGranted);

        }
    }

    /**
     * Records only a device event for changes in the connect permission; unlike the scan check it
     * shows no notification.
     */
    private void checkBluetoothConnectPermission(boolean isBluetoothScanPermissionGranted) {
        if (lastBluetoothConnectPermission == null
                || lastBluetoothConnectPermission != isBluetoothScanPermissionGranted) {
            AppLogUtils.logVerboseBoolean("isBluetoothConnectPermissionGranted=", isBluetoothScanPermissionGranted,
                    "AnomalyChecker");

            DeviceEvent ACPermissionEvent;
            if (!isBluetoothScanPermissionGranted) {
                ACPermissionEvent = DeviceEvent.BLUETOOTH_CONNECT_PERMISSION_MISSING;
            } else {
                ACPermissionEvent = DeviceEvent.BLUETOOTH_CONNECT_PERMISSION_GRANTED;
            }

            deviceEventsManager.record(ACPermissionEvent);
            lastBluetoothConnectPermission = isBluetoothScanPermissionGranted;
        }
    }

    /**
     * Shares one cache and the BLUETOOTH_PERMISSION_MISSING notification among whichever
     * permission its caller passes in, recording an event and displaying or cancelling only on a
     * change.
     */
    private void checkBluetoothScanPermission(boolean isBluetoothScanPermissionGranted) {
        if (lastBluetoothPermission == null || lastBluetoothPermission != isBluetoothScanPermissionGranted) {
            AppLogUtils.logVerboseBoolean("isBluetoothPermissionGranted=", isBluetoothScanPermissionGranted,
                    "AnomalyChecker");

            DeviceEvent ACPermissionEvent = isBluetoothScanPermissionGranted
                    ? DeviceEvent.BLUETOOTH_PERMISSION_GRANTED
                    : DeviceEvent.BLUETOOTH_PERMISSION_MISSING;
            deviceEventsManager.record(ACPermissionEvent);

            if (!isBluetoothScanPermissionGranted) {
                notificationManager.display(ServiceNotificationType.BLUETOOTH_PERMISSION_MISSING, -1);
            } else {
                notificationManager.cancel(ServiceNotificationType.BLUETOOTH_PERMISSION_MISSING);
            }

            lastBluetoothPermission = isBluetoothScanPermissionGranted;

        }
    }

    /**
     * Checks the State of Activity Recognition of the current device. Will show
     * a notification if this is
     * denied or missing and the OS Version is 10 or greater.
     *
     * A change of the state is recorded as a device event.
     */
    private void checkActivityRecognitionPermission() {
        // Q is API 29; on older versions nothing is checked and the cache stays null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            boolean isUserActivityPermissionGranted = PermissionUtils.hasUserActivityPermissions(getEnv().getContext());

            if (lastActivityPermission == null || lastActivityPermission != isUserActivityPermissionGranted) {
                AppLogUtils.logVerboseBoolean("isActivityRecognitionPermissionGranted=",
                        isUserActivityPermissionGranted, "AnomalyChecker");
                DeviceEvent capitalDeviceEvent = isUserActivityPermissionGranted
                        ? DeviceEvent.ACTIVITY_RECOGNITION_PERMISSION_GRANTED
                        : DeviceEvent.ACTIVITY_RECOGNITION_PERMISSION_MISSING;
                deviceEventsManager.record(capitalDeviceEvent);
                if (!isUserActivityPermissionGranted) {
                    notificationManager.display(ServiceNotificationType.ACTIVITY_RECOGNITION_PERMISSION_MISSING, -1);
                } else {
                    notificationManager.cancel(ServiceNotificationType.ACTIVITY_RECOGNITION_PERMISSION_MISSING);
                }
                lastActivityPermission = isUserActivityPermissionGranted;
            }
        }
    }

    // only checked when bluetooth is used for drive detection
    private void checkBluetooth() {
        Configuration config = getEnv().getConfiguration();

        // Also runs when isSvrEnabled is true, whatever detector is active.
        if (config.getActiveDriveDetector() == DriveDetectorType.TAG
                || config.getActiveDriveDetector() == DriveDetectorType.EXTERNAL_WITH_TAG || config.isSvrEnabled()) {

            CLog.v("AnomalyChecker", "checking bt");
            // The notification is displayed or cancelled on every run, and the bootstrapper pinged
            // on every run while Bluetooth is off; only the device event is limited to changes.
            boolean bleEnabled = TagUtils.isBtEnabled(getEnv().getContext());

            if (bleEnabled) {
                notificationManager.cancel(ServiceNotificationType.BTLE_DISABLED);
            } else {
                notificationManager.display(ServiceNotificationType.BTLE_DISABLED, -1);
                btScanBootstrapper.ping();
            }

            DeviceEvent btEvent = bleEnabled ? DeviceEvent.BLUETOOTH_ON : DeviceEvent.BLUETOOTH_OFF;
            if (btEvent != lastBluetoothEvent) {
                lastBluetoothEvent = btEvent;
                deviceEventsManager.record(btEvent);
            }
        }
    }

    /**
     * Checks the State of the Notification permission of the current operating
     * system.
     * A change of the state is persisted and recorded as a device event.
     */
    private void checkNotificationPermission() {
        // The stored value persists across restarts and is not touched by clearCachedStates. When
        // the key is absent the default is the opposite of the current value, so the first check
        // always records an event and stores it.
        SharedPreferences sp = getEnv().getSp();
        boolean currentPermission = hasNotificationPermission();
        boolean lastPermission = sp.getBoolean("NOTIFICATION_PERMISSION", !currentPermission);
        if (lastPermission != currentPermission) {
            AppLogUtils.logVerboseBoolean("notificationPermission changed to ", currentPermission, "AnomalyChecker");
            deviceEventsManager.record(
                    currentPermission ? DeviceEvent.PUSH_NOTIFICATION_ON : DeviceEvent.PUSH_NOTIFICATION_OFF);
            sp.edit().putBoolean("NOTIFICATION_PERMISSION", currentPermission).apply();
        }
    }

    /**
     * The persisted launch-required flag is removed only when the app is in the foreground;
     * otherwise it is kept and a failure is logged.
     */
    private void checkAppLaunchRequired() {
        AppImportance importance = getAppImportance();
        if (importance == AppImportance.FOREGROUND) {
            CLog.v("AnomalyChecker", "cancelling APP_LAUNCH_REQUIRED");
        }

        SharedPreferences sp = getEnv().getSp();
        boolean isAppLaunchRequired = sp.getBoolean("APP_LAUNCH_REQUIRED_FLAG", false);
        if (isAppLaunchRequired) {
            if (importance == AppImportance.FOREGROUND) {
                CLog.i("AnomalyChecker", "App launch is no longer required");
                sp.edit().remove("APP_LAUNCH_REQUIRED_FLAG").apply();
            } else {
                CLog.i("AnomalyChecker", "Last attempt to launch service failed");
            }
        }
    }

    private void setAuthorized(boolean authorized) {
        this.authorized = authorized;
    }

    private boolean isAuthorized() {
        return authorized;
    }

    /**
     * Resets only the location and Bluetooth-state caches; the permission, activity and battery
     * caches keep their values, so those are recorded only on a real change.
     */
    private void clearCachedStates() {
        lastBluetoothEvent = null;
        lastLocationPermissionState = null;
        lastNetLocEnabled = null;
        lastGpsEnabled = null;
        locationServicesAvailable = true;
    }

    /**
     * Logs the network environment on the handler thread.
     *
     * @param forceLog
     *            If true, log even if the result is no different than the
     *            last reported environment.
     */
    public void checkNetworkEnvironmentNow(final boolean forceLog) {
        CLog.d("AnomalyChecker", "Checking network now");
        AnomalyHandler handler = getHandler();

        // only the most recent request is kept
        int what = forceLog ? LOG_NETWORK_ENV : LOG_CHANGED_NETWORK_ENV;
        // Also removes a pending debounced message of the same code, so with forceLog false a
        // queued 5-second check is replaced by an immediate one.
        handler.removeMessages(what);
        handler.sendEmptyMessage(what);
    }

    /**
     * Runs the checks on the handler thread.
     *
     * @param reason
     *            what triggered the check, used for logging
     */
    public void checkNow(String reason) {
        CLog.d("AnomalyChecker", "checkNow " + reason);
        getHandler().sendEmptyMessage(PING);
    }

    /** Notifies the checker of a trip start or stop. */
    public void onTripStateChanged(boolean onTrip) {
        // Start and stop both clear cached states on the handler thread before the network
        // registration is re-evaluated.
        getHandler().sendEmptyMessage(onTrip ? ON_TRIP_START : ON_TRIP_STOP);
    }

    /**
     * Only the caller that created the handler under the lock runs the setup after it, so the
     * authorization subscription, first memory log and listener setup happen once per process.
     */
    public AnomalyHandler getHandler() {
        final AnomalyHandler result;

        boolean needsInit = false;
        synchronized (handlerLock) {
            if (handler == null) {
                CLog.v("AnomalyChecker", "creating handler");
                ConcurrentUtils.MonitoredHandlerThread ht = new ConcurrentUtils.MonitoredHandlerThread("CmtAnomalyChecker", false);
                ht.start();
                handler = new AnomalyHandler(ht.getLooper());
                needsInit = true;
            }
            result = handler;
        }

        if (needsInit) {

            getEnv().getUserManager().subscribe(new OnNextObserver<Long>() {
                @Override
                public void onNext(Long value) {
                    CLog.v("AnomalyChecker", "onNext auth " + (value > 0L));
                    // Any value above zero counts as authorized; for example 0 or a negative value
                    // posts ON_USER_DEAUTHORIZED.
                    result.sendEmptyMessage(value > 0L ? ON_USER_AUTHORIZED : ON_USER_DEAUTHORIZED);
                }
            });

            // The first memory log comes one interval after the handler is created; a trip start
            // also logs at once.
            long interval = getEnv().getInternalConfiguration().getMemoryUsageLoggingIntervalMs();
            if (interval > 0)
                result.sendEmptyMessageDelayed(LOG_MEMORY_USAGE, interval);

            AnomalyListener.get(getEnv());
        }
        return result;
    }

    public boolean isInPowerSave() {
        return BatteryOptimizationUtils.isInPowerSave(getEnv().getContext());
    }

    /**
     * Boxed result; checkBatteryOptimization treats null as unknown.
     */
    public Boolean isIgnoringBatteryOptimizations() {
        return BatteryOptimizationUtils.getIsIgnoringBatteryOptimizations(getEnv().getContext());
    }

    public boolean hasNotificationPermission() {
        return PermissionUtils.hasNotificationPermission(getEnv().getContext());
    }

    public AppImportance getAppImportance() {
        return BatteryOptimizationUtils.getAppImportance();
    }

    /**
     * Can return null, which checkLocation handles by recording missing location services.
     */
    public LocationManager getLocationManager() {
        return (LocationManager) getEnv().getContext().getSystemService(Context.LOCATION_SERVICE);
    }

    CoreEnv getEnv() {
        return env;
    }

    public ConnectivityManager getConnectivityManager() {
        return connectivityManager;
    }

    private TelephonyManager getTelephonyManager() {
        return telephonyManager;
    }

    private WifiManager getWifiManager() {
        return wifiManager;
    }

    /**
     * Null before the first log and after each trip start.
     */
    public NetworkEnvironment getNetworkEnvironment() {
        return networkEnvironment;
    }

    private void setNetworkEnvironment(NetworkEnvironment networkEnvironment) {
        this.networkEnvironment = networkEnvironment;
    }
}
