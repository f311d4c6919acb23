/*
 * An Android service that repeats Bluetooth LE scans on its own handler thread, looking for tags,
 * SVR beacons or both, while the user is authenticated. Messages drive the cycle. START_SCAN calls
 * scanLoop and, if a scan began, posts STOP_SCAN 17 s later. STOP_SCAN ends the scan and posts the
 * next START_SCAN 3 s later. When scanLoop declines, the service stops itself. Every
 * onStartCommand re-arms a 10-minute SELF_STOP deadline. Dependencies come from the six-argument
 * constructor, or from singletons in onCreate, and the running flag under the instance monitor
 * gates each cycle.
 */
package com.talvario.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.talvario.sdk.bluetooth.CmtBluetoothAdapter;
import com.talvario.sdk.internal.tag.TagConnectionFlow;
import com.talvario.sdk.types.Configuration;
import com.talvario.sdk.types.DriveDetectorType;
import com.talvario.sdk.util.TagUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BtScan4Service extends Service {
    private CmtBluetoothAdapter bluetoothAdapter;
    private ScanCallbackWrapper scanCallback;
    /**
     * The deadline after the latest start command at which the service stops itself.
     */
    private static final long scanTimeoutMs = TimeUnit.MINUTES.toMillis(10);
    private TagController tagController;
    private SvrTagHandler svrTagHandler;
    private Context context;
    private UserManager userManager;
    private Configuration configuration;
    private ScanLoopHandler scanHandler;
    /**
     * Set in onCreate before the first message is posted and cleared in onDestroy. It is read
     * under this instance's monitor through isRunning.
     */
    private boolean running = false;
    private final Object lock = new Object();
    /**
     * Each new instance takes the next value as its log id.
     */
    private static int instanceCounter = 0;
    private final int instanceId; // for logging
    private TagConnectionFlow tagConnectionFlow;

    public static int instanceIdOf(BtScan4Service s) {
        return s.instanceId;
    }

    public BtScan4Service() {
        instanceId = instanceCounter++;
    }

    public BtScan4Service(final Context c, final UserManager userManager,
                          final Configuration configuration, final TagController tagController, final SvrTagHandler svrTagHandler, TagConnectionFlow tagConnectionFlow) {
        this();
        context = c;
        this.userManager = userManager;
        this.configuration = configuration;
        this.tagController = tagController;
        this.svrTagHandler = svrTagHandler;
        this.tagConnectionFlow = tagConnectionFlow;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public synchronized boolean isRunning() {
        return running;
    }

    /**
     * timer handler posts this to itself to perform a scan cycle.
     */
    public class ScanLoopHandler extends Handler {
        /**
         * Counts only scans that actually started, which scanLoop uses to pick the log level.
         */
        int scanIterations = 0;

        public ScanLoopHandler(final Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            CLog.v("BtScan4Service", "handleMessage " + msg.what);
            switch (msg.what) {
                case MSG_START_SCAN: {
                    // A false result ends the loop with stopSelf. onDestroy then shuts down this
                    // handler's thread without joining it, because the call comes from that
                    // thread.
                    if (scanLoop(scanIterations)) {
                        scanIterations++;
                        // stop in a few seconds in case we're still scanning
                        sendEmptyMessageDelayed(MSG_STOP_SCAN, 17000L);
                    } else {
                        CLog.i("BtScan4Service", "ScanLoopHandler: stopping id=" + instanceIdOf(BtScan4Service.this));
                        stopSelf();
                    }
                    break;
                }
                case MSG_STOP_SCAN: {
                    // stop current scan and set the next loop go
                    stopScan();
                    sendEmptyMessageDelayed(MSG_START_SCAN, 3000L);
                    break;
                }
                case MSG_SELF_STOP: {
                    CLog.i(TAG, "Exiting id=" + instanceIdOf(BtScan4Service.this) + " due to timeout");
                    stopSelf();
                    break;
                }
                default: {
                    CLog.w(TAG, "Unexpected message type " + msg.what);
                    break;
                }
            }
        }
    }

    /**
     * Returns ScanGroups. The SVR group has the three fixed SVR UUIDs and is handled by
     * svrTagHandler. The tag group has the stored tag list and is handled by tagController. With
     * both flags false the list is empty.
     */
    public List buildScanFilters(final boolean tagScan, final boolean svrScan) {
        List scanGroups = new ArrayList();
        if (svrScan) {
            List entries = new ArrayList();
            entries.add(TagConstants.SVR_UUID_ACTIVE);
            entries.add(TagConstants.SVR_UUID_PARKED);
            entries.add(TagConstants.SVR_UUID_INACTIVE);
            ScanGroup svrGroup = new ScanGroup("svr", svrTagHandler, entries);
            scanGroups.add(svrGroup);
        }
        if (tagScan) {
            List entries = TagController.getTagList(context, "BtScan4Service");
            ScanGroup tagGroup = new ScanGroup("tag", tagController, entries);
            scanGroups.add(tagGroup);
        }
        return scanGroups;
    }

    /**
     * @param scanIterations number of scan cycles started so far
     * @return true if scanning started
     */
    public boolean scanLoop(final int scanIterations) {
        // After onDestroy this returns false, which makes the handler stop instead of scanning.
        if (!isRunning()) {
            return false;
        }
        // Iterations 0, 6, 12 and so on log at info level; the others log at verbose level.
        if (scanIterations % 6 == 0) {
            CLog.i("BtScan4Service", "ScanLoopHandler id=" + instanceId + " " + scanIterations);
        } else {
            CLog.v("BtScan4Service", "ScanLoopHandler id=" + instanceId + " " + scanIterations);
        }
        final DriveDetectorType driveDetectorType = configuration.getActiveDriveDetector();
        final boolean authenticated = userManager.isAuthenticated();
        // Every scan kind requires authentication, so a signed-out user always ends the loop.
        final boolean scanIsSupported = authenticated && TagUtils.canBtScan(context);
        final boolean svrScan = authenticated && configuration.isSvrEnabled();
        final boolean tagScan = authenticated && (driveDetectorType == DriveDetectorType.TAG || driveDetectorType == DriveDetectorType.EXTERNAL_WITH_TAG);
        if (scanIsSupported && (svrScan || tagScan)) {
            if (isTagConnecting()) {
                CLog.i(TAG, "skipping scan while connecting");
                return false;
            }
            // keep doing Bt discovery if tags are not connected.
            if (!svrScan && (!tagScan || isTagConnected())) {
                CLog.i(TAG, "terminating scan: connected");
                return false;
            }
            return startScan(tagScan && !isTagConnected(), svrScan);
        }
        return false;
    }

    /**
     * A null adapter surfaces as NullPointerException. The callback is released only when stopping
     * succeeded, and it stays referenced either way.
     */
    public boolean stopScan() {
        try {
            bluetoothAdapter.stopLeScan(scanCallback);
        } catch (NullPointerException e) {
            CLog.w("BtScan4Service", "Null adapter in Bt4Scan: " + e.getMessage());
            return false;
        } catch (SecurityException e) {
            CLog.w("BtScan4Service", "Security error in Bt4Scan: " + e.getMessage());
            return false;
        }
        cleanupCallback(scanCallback);
        return true;
    }

    /**
     * In service-beacon mode the filter flags are ignored and the callback matches on company ids
     * instead. The new callback replaces the stored one, which stopScan and onDestroy use.
     */
    public boolean startScan(boolean followupScan, boolean svrScan) {
        ScanCallbackWrapper scanCallback = TagUtils.isServiceBeaconEnabled(context) ?
                new ServiceBeaconScanCallback(configuration.getTagCompanyIds(), tagController) :
                new TagScanCallback(buildScanFilters(followupScan, svrScan));
        this.scanCallback = scanCallback;
        try {
            bluetoothAdapter.startLeScan(scanCallback);
            return true;
        } catch (NullPointerException e) {
            CLog.w("BtScan4Service", "Null adapter in Bt4Scan: " + e.getMessage());
        } catch (SecurityException e) {
            CLog.w("BtScan4Service", "Security error in Bt4Scan: " + e.getMessage());
        }
        return false;
    }

    public CmtBluetoothAdapter getBluetoothAdapter() {
        // May return null, which onCreate treats as no adapter available.
        return TagUtils.getCmtBluetoothAdapter(context);
    }

    public void cleanupCallback(final ScanCallbackWrapper sc) {
        sc.release();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // running must be true before the handler receives START_SCAN, or the first scanLoop would
        // return false.
        synchronized (this) {
            running = true;
        }
        startHandler();
        // A null context means the no-argument constructor was used, so dependencies are loaded
        // from the singletons here.
        if (context == null) {
            context = getApplicationContext();
            userManager = UserManager.get(context);
            configuration = AppConfiguration.getConfiguration(context);
            tagController = TagController.get(context);
            svrTagHandler = SvrTagHandler.getInstance(context);
            tagConnectionFlow = SdkComponentImpl.getInstance().getTagConnectionFlow();
        }
        bluetoothAdapter = getBluetoothAdapter();
        // With no adapter or missing Bluetooth permissions the service posts SELF_STOP at once
        // instead of scanning.
        if (bluetoothAdapter == null) {
            CLog.w(TAG, "Cannot access Bt adapter");
            scanHandler.sendEmptyMessage(MSG_SELF_STOP);
        } else if (!TagUtils.hasTagBluetoothPermissions(context)) {
            CLog.w(TAG, "Missing permissions");
            scanHandler.sendEmptyMessage(MSG_SELF_STOP);
        } else {
            scanHandler.sendEmptyMessage(MSG_START_SCAN);
        }
        CLog.i(TAG, "created id=" + instanceId);
    }

    /**
     * handle the start command. include the timeout before self stopping.
     */
    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        super.onStartCommand(intent, flags, startId);
        long exitAfterMs = scanTimeoutMs;
        CLog.v(TAG, "scheduling SELF_STOP for " + exitAfterMs);
        // Removing the pending SELF_STOP first means each start command moves the deadline to 10
        // minutes from now rather than adding a second stop. START_STICKY asks the system to
        // recreate the service if it is killed.
        scanHandler.removeMessages(MSG_SELF_STOP);
        scanHandler.sendEmptyMessageDelayed(MSG_SELF_STOP, exitAfterMs);
        CLog.v(TAG, "onStartCommand " + (intent != null ? intent.getAction() : "") + " pid=" + android.os.Process.myPid());
        return START_STICKY;
    }

    /**
     * shutdown the scan thread
     */
    @Override
    public void onDestroy() {
        // The handler is stopped first so no new cycle can start, and then any active scan is
        // stopped.
        stopHandler();
        if (scanCallback != null) {
            stopScan();
        }
        synchronized (this) {
            running = false;
        }
        CLog.i(TAG, "destroyed id=" + instanceId);
        super.onDestroy();
    }

    public boolean isTagConnected() {
        return tagConnectionFlow.getState().getValue() == TagConnectionState.CONNECTED;
    }

    public boolean isTagConnecting() {
        return tagConnectionFlow.getState().getValue() == TagConnectionState.CONNECTING;
    }

    public void startHandler() {
        // Guarded by lock so the thread and handler are created at most once until stopHandler
        // clears them.
        synchronized (lock) {
            // Start up the thread running the ScanLoopHandler
            if (scanHandler == null) {
                final String HANDLER_THREAD_NAME = "CmtBtScan4";
                HandlerThread thread = new HandlerThread(HANDLER_THREAD_NAME);
                thread.start();

                scanHandler = new ScanLoopHandler(thread.getLooper());
            }
        }
    }

    public void stopHandler() {
        synchronized (lock) {
            if (scanHandler != null) {
                // Pending messages are cleared, and quitSafely lets the message in progress
                // finish. Joining from the handler thread itself would wait forever, hence the
                // check on the thread name set in startHandler.
                scanHandler.removeCallbacksAndMessages(null);
                scanHandler.getLooper().quitSafely();
                Thread current = Thread.currentThread();
                // skip the join when called from the handler thread itself
                if (!"CmtBtScan4".equals(current.getName())) {
                    try {
                        scanHandler.getLooper().getThread().join();
                    } catch (InterruptedException e) {
                        CLog.e(TAG, "stopHandler", e);
                    }
                }
                scanHandler = null;
            }
        }
    }

    private static final String TAG = "BtScan4Service";
    /**
     * The what codes handled by ScanLoopHandler: start a scan cycle, end the current scan, and
     * stop the service.
     */
    private static final int MSG_START_SCAN = 1000;
    private static final int MSG_STOP_SCAN = 1001;
    private static final int MSG_SELF_STOP = 1002;
}
