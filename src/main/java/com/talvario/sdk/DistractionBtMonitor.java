/*
 * Samples which Bluetooth devices are connected and pushes that list as JSON under the key "bt" to
 * the filter engine, sending a new list only when the set of devices has changed since the last
 * push. Public calls only post messages to a lazily created handler thread, so the scan state is
 * read and written on that one thread. A trip start begins a ping every 30 seconds that triggers a
 * scan. A background event triggers a scan only when no trip is being recorded and at least three
 * hours have passed since the last scan. Each scan collects devices for two seconds before the
 * record step compares and pushes them.
 */
package com.talvario.sdk;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Message;

import com.talvario.sdk.bluetooth.CmtBluetoothProvider;
import com.talvario.sdk.internal.bluetooth.BluetoothDeviceTupleFactory;
import com.talvario.sdk.internal.bluetooth.BluetoothDeviceTupleFactoryImpl;
import com.talvario.sdk.internal.bluetooth.VehicleMacAddressClassifierImpl;
import com.talvario.sdk.internal.engine.FilterEngineInterface;
import com.talvario.sdk.internal.user.UserManagerInterface;
import com.talvario.sdk.tuple.BluetoothDeviceTuple;
import com.talvario.sdk.util.ConcurrentUtils;
import com.talvario.sdk.util.GsonHelper;
import com.talvario.sdk.util.Sp;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Singleton monitor for Bluetooth devices that are connected.
 *
 */
class DistractionBtMonitor {
    private static final String TAG = "DistractionBtMonitor";

    /**
     * PING_INTERVAL_MS is 30,000 ms. MIN_SCAN_INTERVAL_MS is 10,800,000 ms, so a background event
     * two hours after the last scan is ignored, and one four hours after it starts a scan.
     */
    static final long PING_INTERVAL_MS = TimeUnit.SECONDS.toMillis(30);
    static final long MIN_SCAN_INTERVAL_MS = TimeUnit.HOURS.toMillis(3);

    /**
     * These are the message codes handled by DistractionBtHandler.handleMessage, used both in
     * msg.what and in removeMessages.
     */
    private static final int MSG_REQUEST_CONNECTED_DEVICES = 1000;
    private static final int MSG_ON_TRIP_START = 1001;
    private static final int MSG_ON_TRIP_STOP = 1002;
    private static final int MSG_ON_BACKGROUND_EVENT = 1003;
    private static final int MSG_RECORD_CONNECTED_DEVICES = 1004;
    private static final int MSG_INTRA_TRIP_PING = 1005;
    private static final int MSG_ADD_BLUETOOTH_DEVICE_TUPLE = 1006;

    private final Context context;
    private final SharedPreferences prefs;
    private final UserManagerInterface userManager;
    private final InternalConfiguration internalConfiguration;
    private final TagEnv tagEnv;
    private final FilterEngineInterface filterEngine;
    /**
     * The handler is null until the first public event call creates it in ensureHandler.
     */
    private DistractionBtHandler handler;

    private static DistractionBtMonitor instance;

    /**
     * The monitor is built lazily under the class lock, after Sdk.throwIfNotInitialized. The
     * Context from the first call is the one kept, and later calls return that same instance
     * whatever context they pass.
     */
    public static synchronized DistractionBtMonitor getInstance(Context context) {
        if (instance == null) {
            Sdk.throwIfNotInitialized();
            instance = new DistractionBtMonitor(context, Sp.get(context),
                    SdkComponentImpl.getInstance().getFilterEngine(),
                    SdkComponentImpl.getInstance().getUserManager(),
                    SdkComponentImpl.getInstance().getInternalConfiguration(),
                    new TagEnvImpl(context));
        }
        return instance;
    }

    public static DistractionBtMonitor get(Context context) {
        return getInstance(context);
    }

    /**
     * Takes all collaborators as arguments, so a monitor can also be built outside getInstance
     * with other implementations.
     */
    public DistractionBtMonitor(Context context, SharedPreferences prefs,
            FilterEngineInterface filterEngine,
            UserManagerInterface userManager,
            InternalConfiguration internalConfiguration,
            TagEnv tagEnv) {
        this.context = context;
        this.prefs = prefs;
        this.filterEngine = filterEngine;
        this.userManager = userManager;
        this.internalConfiguration = internalConfiguration;
        this.tagEnv = tagEnv;
    }

    /**
     * Only the synchronized event methods call this, so at most one handler thread is created. The
     * thread must be started before getLooper is called.
     */
    private void ensureHandler() {
        if (handler == null) {
            CLog.v(TAG, "creating handler");
            ConcurrentUtils.MonitoredHandlerThread thread = new ConcurrentUtils.MonitoredHandlerThread("CmtDistractionBtMonitor", false);
            thread.start();
            handler = new DistractionBtHandler(thread.getLooper());
        }
    }

    /**
     * This and the two trip methods do no work on the caller's thread; they only enqueue a message
     * for the handler.
     */
    public synchronized void onBackgroundEvent() {
        ensureHandler();
        handler.sendEmptyMessage(MSG_ON_BACKGROUND_EVENT);
    }

    public synchronized void onTripStart() {
        ensureHandler();
        handler.sendEmptyMessage(MSG_ON_TRIP_START);
    }

    public synchronized void onTripStop() {
        ensureHandler();
        handler.sendEmptyMessage(MSG_ON_TRIP_STOP);
    }

    /**
     * If no scan timestamp is stored, the default of 0 makes the result equal to Clock.now(),
     * which is well above the minimum interval, so the first background event scans.
     */
    public long getTimeSinceLastScan() {
        long lastScan = prefs.getLong("last_distraction_bt_scan_ts", 0L);
        return Clock.now() - lastScan;
    }

    public class DistractionBtHandler extends ConcurrentUtils.MonitoredHandler {
        /**
         * recording is true between a trip start and a trip stop. While it is true the ping keeps
         * rescheduling itself and background events are ignored.
         */
        boolean recording = false;
        /**
         * pendingDevices maps each MAC address to the tuple collected during the current scan.
         */
        private final Map pendingDevices = new HashMap();
        /**
         * recordedDevices holds the device set from the last push and is the baseline for the
         * change check.
         */
        private final Map recordedDevices = new HashMap();

        public DistractionBtHandler(Looper looper) {
            super("CmtDistractionBtMonitor", looper);
        }

        @Override
        public void handleMessage(Message msg) {

            // Both gates clear every queued message, including a repeating ping and a scheduled
            // record. Pinging therefore stops until a new trip start, although the recording flag
            // keeps its value.
            if (!userManager.isAuthenticated()) {
                CLog.v(TAG, "Ignoring request because not authenticated");
                removeCallbacksAndMessages(null);
                return;
            }

            if (!internalConfiguration.isBluetoothConnectedDevicesLogged()) {
                CLog.v(TAG, "Ignoring request because bluetooth device logging not enabled");
                removeCallbacksAndMessages(null);
                return;
            }

            switch (msg.what) {
                case MSG_REQUEST_CONNECTED_DEVICES:
                    setEvent("REQUEST_CONNECTED_DEVICES");
                    // Clearing any queued record drops a record scheduled by an earlier scan, so
                    // only the newest scan's record remains pending.
                    removeMessages(MSG_REQUEST_CONNECTED_DEVICES);
                    removeMessages(MSG_RECORD_CONNECTED_DEVICES);
                    requestConnectedDevices();
                    break;

                case MSG_ON_TRIP_START:
                    setEvent("ON_TRIP_START");
                    // The first ping is posted right away, so a scan runs at the start of the trip
                    // instead of 30 seconds later.
                    recording = true;
                    // immediate ping
                    sendEmptyMessage(MSG_INTRA_TRIP_PING);
                    break;

                case MSG_INTRA_TRIP_PING:
                    setEvent("INTRA_TRIP_PING");
                    if (recording) {
                        sendEmptyMessageDelayed(MSG_INTRA_TRIP_PING, PING_INTERVAL_MS);
                        sendEmptyMessage(MSG_REQUEST_CONNECTED_DEVICES);
                    }
                    break;

                case MSG_ON_TRIP_STOP:
                    setEvent("ON_TRIP_STOP");
                    // no post-trip ping
                    removeCallbacksAndMessages(null);
                    // All queued messages were removed just before, including a record that was
                    // waiting. Devices collected in the last two seconds are therefore never
                    // pushed, and clearing recordedDevices makes the next trip's first scan count
                    // as a change.
                    recording = false;
                    recordedDevices.clear();
                    break;

                case MSG_ON_BACKGROUND_EVENT:
                    setEvent("ON_BACKGROUND_EVENT");
                    // A background scan calls requestConnectedDevices directly, without removing
                    // queued request or record messages.
                    if (recording) {
                        CLog.v(TAG, "Ignoring background event because recording");
                    } else if (getTimeSinceLastScan() < MIN_SCAN_INTERVAL_MS) {
                        CLog.v(TAG, "Ignoring background event because not enough time elapsed");
                    } else {
                        requestConnectedDevices();
                    }
                    break;

                case MSG_RECORD_CONNECTED_DEVICES:
                    setEvent("RECORD_CONNECTED_DEVICES");
                    removeMessages(MSG_REQUEST_CONNECTED_DEVICES);
                    removeMessages(MSG_RECORD_CONNECTED_DEVICES);
                    recordConnectedDevices();
                    break;

                case MSG_ADD_BLUETOOTH_DEVICE_TUPLE:
                    setEvent("ADD_BLUETOOTH_DEVICE_TUPLE");
                    // msg.obj holds the tuple that postDeviceTuple built.
                    BluetoothDeviceTuple bluetoothDeviceTuple = (BluetoothDeviceTuple) msg.obj;
                    addDeviceTuple(bluetoothDeviceTuple);
                    break;
            }
        }

        private void requestConnectedDevices() {
            // The timestamp is written before the permission and adapter checks, so a scan that
            // finds no permission or a disabled adapter still resets the three-hour wait.
            prefs.edit().putLong("last_distraction_bt_scan_ts", Clock.now()).apply();

            if (!CmtBluetoothProvider.hasBluetoothConnectPermission(context)) {
                CLog.v(TAG, "No permission");
                return;
            }

            CLog.d(TAG, "requestConnectedDevices");
            try {
                BluetoothManager bm = tagEnv.getBluetoothManager();
                BluetoothAdapter ba = tagEnv.getBluetoothAdapter();
                // If either service is missing or the adapter is off, the cached device set and
                // recordedDevices stay as they are.
                if (bm == null || ba == null || !ba.isEnabled()) {
                    CLog.d(TAG, "Bt disabled");
                } else {

                    // get devices connected to gatt
                    pendingDevices.clear();
                    // Devices are not added to the map directly. Each tuple is posted back to the
                    // handler as a message, so GATT results and profile callbacks reach
                    // pendingDevices in the order they are queued.
                    ProfileServiceListener listener = new ProfileServiceListener(new BluetoothDeviceTupleFactoryImpl(internalConfiguration,
                            new VehicleMacAddressClassifierImpl(internalConfiguration),
                            ba));
                    // devices connected to the gatt server or gatt client
                    for (int profile : new int[]{BluetoothProfile.GATT_SERVER, BluetoothProfile.GATT}) {
                        for (BluetoothDevice device : bm.getConnectedDevices(profile)) {
                            listener.postDeviceTuple(device, profile);
                        }
                    }

                    // devices connected to the headset, A2DP and health profile services
                    for (int type : new int[]{BluetoothProfile.HEADSET, BluetoothProfile.A2DP, BluetoothProfile.HEALTH}) {
                        // getProfileProxy answers asynchronously through onServiceConnected. The
                        // record step two seconds later takes only the devices whose tuples have
                        // been queued by then.
                        ba.getProfileProxy(context, listener, type);
                    }

                    // record the collected devices 2 seconds later, after the profile callbacks
                    handler.sendEmptyMessageDelayed(MSG_RECORD_CONNECTED_DEVICES, 2000);
                }
            } catch (Exception e) {
                CLog.e(TAG, "requestConnectedDevices", e);
            }
        }

        private void recordConnectedDevices() {
            try {
                String json = null;
                // If the sets differ, the pending devices are serialized as a JSON list, and
                // recordedDevices becomes a copy of them. pendingDevices is emptied in either
                // case. For example, if {A, B} was recorded and the scan finds {A}, a one-element
                // list is pushed and {A} becomes the new baseline.
                if (!BluetoothDeviceTuple.isEqual(pendingDevices, recordedDevices)) {
                    json = GsonHelper.getGson().toJson(new ArrayList(pendingDevices.values()), new TypeToken<List<BluetoothDeviceTuple>>(){}.getType());
                    recordedDevices.clear();
                    recordedDevices.putAll(pendingDevices);
                }
                pendingDevices.clear();

                // only record when the set of devices changed
                if (json != null) {
                    filterEngine.pushJSON("bt", json);
                    CLog.v(TAG, "record " + json);
                } else {
                    CLog.v(TAG, "record skipped: duplicate");
                }
            } catch (Exception e) {
                CLog.e(TAG, "recordConnectedDevices", e);
            }
        }

        /**
         * Keys are MAC addresses, so one device reported by several profiles, such as GATT and
         * A2DP, is kept once.
         */
        private void addDeviceTuple(BluetoothDeviceTuple bluetoothDeviceTuple) {
            CLog.v(TAG, "addBluetoothDeviceTuple " + bluetoothDeviceTuple);
            // For a MAC already present, the earlier tuple is kept, unless recordedDevices holds a
            // tuple equal to the new one. In that case the new tuple replaces the earlier one,
            // which brings the pending set closer to the recorded set.
            if (pendingDevices.containsKey(bluetoothDeviceTuple.getMac())) {
                if (recordedDevices.containsValue(bluetoothDeviceTuple)) {
                    pendingDevices.replace(bluetoothDeviceTuple.getMac(), bluetoothDeviceTuple);
                }
            } else {
                pendingDevices.put(bluetoothDeviceTuple.getMac(), bluetoothDeviceTuple);
            }
        }

    }

    /**
     * Listens for profile proxy callbacks and also sends the GATT devices, with the tuple factory
     * built for one scan.
     */
    public class ProfileServiceListener implements BluetoothProfile.ServiceListener {

        private final BluetoothDeviceTupleFactory factory;

        public ProfileServiceListener(BluetoothDeviceTupleFactory factory) {
            this.factory = factory;
        }

        /**
         * Each connected device of the profile is posted as a tuple. The proxy is then closed
         * again through the adapter. Any exception is logged, so one failing profile does not
         * affect the others.
         */
        @Override
        public void onServiceConnected(int profile, BluetoothProfile proxy) {
            try {
                List<BluetoothDevice> devices;
                devices = proxy.getConnectedDevices();
                CLog.v(TAG, "onServiceConnected profile=" + profile + " devices=" + (devices != null ? devices.size() : "null"));
                if (devices != null) {
                    for (Iterator<BluetoothDevice> iterator = devices.iterator(); iterator.hasNext();) {
                        BluetoothDevice device = iterator.next();
                        CLog.v(TAG, "device " + device);
                        postDeviceTuple(device, profile);
                    }
                }
                BluetoothAdapter btAdapter = tagEnv.getBluetoothAdapter();
                if (btAdapter != null) {
                    btAdapter.closeProfileProxy(profile, proxy);
                } else {
                    CLog.e(TAG, "Cannot access BluetoothAdapter");
                }
            } catch (Exception e) {
                CLog.e(TAG, "onServiceConnected profile=" + profile, e);
            }
        }

        @Override
        public void onServiceDisconnected(int profile) {
            CLog.v(TAG, "onServiceDisconnected profile=" + profile);
        }

        /**
         * Any exception from factory.create skips that device with a warning. The tuple goes to
         * the handler thread and is not written to the maps from the caller's thread.
         */
        private void postDeviceTuple(BluetoothDevice device, int profile) {
            try {
                handler.sendMessage(handler.obtainMessage(MSG_ADD_BLUETOOTH_DEVICE_TUPLE, factory.create(device, profile)));
            } catch (Exception e) {
                CLog.w(TAG, "createBluetoothDeviceTuple " + e);
            }
        }
    }
}
