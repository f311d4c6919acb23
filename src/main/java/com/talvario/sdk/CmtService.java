package com.talvario.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.talvario.sdk.internal.service.ServiceStarter;
import com.talvario.sdk.tuple.DeviceEvent;
import com.talvario.sdk.types.DriveStartStopMethod;
import com.talvario.sdk.types.ServiceState;
import com.talvario.sdk.util.DebugUtils;

/**
 * Base service of the SDK.
 * <p>Subclasses supply the {@link CmtServiceListener} that reports the service state to the user.</p>
 */
public abstract class CmtService extends Service {

    /**
     * Maps a start intent to an initial state. A trip-start intent with a belief extra gives DR as
     * recording and AM or PB as searching. Any other belief, a missing extra or a null intent
     * falls through to ACTIVE_IDLE.
     */
    public ServiceState resolveServiceState(Intent intent) {
        if (intent != null && "com.talvario.action.ACTION_TRIP_START_DETECTED".equals(intent.getAction())) {
            // The AM default applies only when the extra exists but is not an int, because
            // hasExtra is checked first. fromCode may yield null, which the next check absorbs.
            final DetectorBelief belief = intent.hasExtra("com.talvario.EXTRA_TRIP_START_DETECTED_BELIEF") ? DetectorBelief.fromCode(intent.getIntExtra("com.talvario.EXTRA_TRIP_START_DETECTED_BELIEF", DetectorBelief.AM.getCode())) : null;
            if (belief != null) {
                switch (belief) {
                    case DR:
                        return ServiceState.ACTIVE_RECORDING;
                    case AM:
                    case PB:
                        return ServiceState.ACTIVE_SEARCHING;
                    default:
                        break;
                } //switch
            } //if belief
        } //if

        // A trip-start intent whose belief matched no case also reaches here and gets ACTIVE_IDLE,
        // since its action is not TAG_SENSED.
        if (intent != null && "com.talvario.action.TAG_SENSED".equals(intent.getAction())) {
            return ServiceState.ACTIVE_RECORDING;
        } else {
            return ServiceState.ACTIVE_IDLE;
        }
    }

    /**
     * Adapts the listener to TelematicsManager's interface by forwarding both calls unchanged.
     */
    public static class ListenerStateCallback implements TelematicsManager.ServiceStateListener {
        private final CmtServiceListener listener;
        public ListenerStateCallback(CmtServiceListener listener) {
            this.listener = listener;
        }

        @Override
        public void onServiceStateChanged(ServiceState serviceState) {
            listener.onStateChanged(serviceState);
        }

        @Override
        public ServiceState getServiceState() {
            return listener.getServiceState();
        }
    }

    /**
     * Exposes the protected attachBaseContext to callers outside the class.
     */
    public void attachContext(Context context) {
        attachBaseContext(context);
    }

    public CmtServiceListener getListener() {
        return listener;
    }

    /** Called when the service is created.
     * If you override onCreate() in a subclass, don't forget to call super.onCreate()
     */
    @Override
    public void onCreate() {
        super.onCreate();
        CLog.v("CmtService", "onCreate");

        // The flag is static, so isRunning() reflects any instance. It is set first, so it already
        // reads true while the rest of onCreate runs.
        synchronized (runningLock) {
            isRunningFlag = true;
        }
        DebugUtils.toast(this, "CmtService", "Started driving monitor", false);

        // The listener must exist before the TelematicsManager, because the callback wraps it and
        // onStartCommand and onDestroy dereference it.
        listener = createListener(this);

        telematicsManager = TelematicsManager.create(this, new ListenerStateCallback(listener), false);

        // This is a static field, so getListenerNotificationChannelId() returns null until the
        // first onCreate and then the latest instance's value.
        notificationChannelId = this.listener.getNotificationChannelId(this);

        DeviceEventsManager.getInstance(this).record(DeviceEvent.FOREGROUND_SERVICE_START);
    }

    public abstract CmtServiceListener createListener(CmtService cmt);

    /** Called after start of contact with a client through bindService()
     * @param intent The given to bindService()
     * @return the Binder object used to communicate with this client.
     */
    @Override
    public IBinder onBind(Intent intent) {
        CLog.v("CmtService", "onBind");
        return binder;
    }

    public class ServiceBinder extends Binder {
    }

    private final IBinder binder = new ServiceBinder();

    /** Called when new clients connect after a previous onUnbind() returned true.
     * @param intent The given to bindService()
     */
    @Override
    public void onRebind(Intent intent) {
        CLog.v("CmtService", "onRebind");
    }

    /** Called when all clients have disconnected.
     * @param intent The given to bindService()
     * @return true if a subsequent rebind is wanted. false otherwise.
     */
    @Override
    public boolean onUnbind(Intent intent) {
        CLog.v("CmtService", "onUnbind");

        // Returning true makes the system call onRebind, not onBind, for later clients.
        return true;
    }

    /** Called when clients have sent start commands.
     * @param intent The given to startService()
     * @param flags additional data about the start request
     * @param startId identifier of this start request
     * @return one of START_ values
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);

        CLog.d("CmtService", "onStartCommand " + (intent != null ? intent.getAction() : "") + " pid="+android.os.Process.myPid());

        // Prefer the state already known to the listener; otherwise derive it from the intent
        ServiceState serviceState = listener.getServiceState();
        // The listener's state stays null until it first logs a state. So only the first start
        // derives the state from the intent, and later starts repeat the last logged state
        // whatever their action.
        if (serviceState == null) {
            serviceState = resolveServiceState(intent);
        }
        // Runs on every start command. The listener may skip reposting an identical notification.
        listener.onStateChanged(serviceState);
        serviceStarter.onServiceStarted();

        telematicsManager.onStartCommand(intent);

        // START_STICKY lets the system recreate the service with a null intent.
        // resolveServiceState maps that to ACTIVE_IDLE.
        return START_STICKY;
    }

    @Override
    public void onTrimMemory(int level) {
        telematicsManager.onTrimMemory(level);
    }

    /** Called when the service is no longer used and is being destroyed.
     */
    @Override
    public void onDestroy() {
        CLog.v("CmtService", "onDestroy");
        DebugUtils.toast(this, "CmtService", "Stopping foreground service", false);

        // The manager shuts down before the listener logs ON_DESTROY. The running flag is cleared
        // before super.onDestroy().
        telematicsManager.shutdown();
        listener.onDestroy();

        synchronized (runningLock) {
            isRunningFlag = false;
        }

        DeviceEventsManager.getInstance(this).record(DeviceEvent.FOREGROUND_SERVICE_STOP);

        super.onDestroy();
    }

    private static final Object runningLock = new Object();
    private static boolean isRunningFlag;
    private static DriveStartStopMethod startMethod;
    private static final Object startMethodLock = new Object();

    private ServiceStarter serviceStarter;
    private TelematicsManager telematicsManager;
    private CmtServiceListener listener;
    private static String notificationChannelId;

    /**
     * serviceStarter is fetched during construction, before onCreate, from the SdkComponentImpl
     * singleton.
     */
    public CmtService() {
        super();

        serviceStarter = SdkComponentImpl.getInstance().getServiceStarter();
    }

    /**
     * A non-null start method means a drive is in progress; see isInDrive(). It is shared by all
     * instances and guarded by startMethodLock.
     */
    public static void setStartMethod(DriveStartStopMethod method) {
        synchronized (startMethodLock) {
            startMethod = method;
        }
    }

    public static void clearStartMethod() {
        synchronized (startMethodLock) {
            startMethod = null;
        }
    }

    /**
     * This read is not synchronized. It returns null before any onCreate.
     */
    public static String getListenerNotificationChannelId() {
        return notificationChannelId;
    }

    public static DriveStartStopMethod getStartMethod() {
        synchronized (startMethodLock) {
            return startMethod;
        }
    }

    public static boolean isInDrive() {
        synchronized (startMethodLock) {
            return null != startMethod;
        }
    }

    public static boolean isRunning() {
        synchronized (runningLock) {
            return isRunningFlag;
        }
    }
}
