/*
 * Keeps the latest on/off state of the network, the GPS and network location providers, WiFi,
 * Bluetooth and the minimal location permission, with one BehaviorSubject for each. The
 * constructor registers one receiver for four system broadcasts and then seeds the subjects. After
 * that, the receiver sends each broadcast to the matching update method. Every update method reads
 * the current state and calls publish, which emits only the first value or a flip of the enabled
 * flag. One shared instance is handed out by the synchronized get methods.
 */
package com.talvario.sdk;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import com.talvario.sdk.types.Device;
import com.talvario.sdk.util.PermissionUtils;

import io.reactivex.Observer;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Listens to the system's broadcasts about the network, the location providers, WiFi, Bluetooth
 * and the location permission, and hands each change as a Device.DeviceStateChange to the
 * observers that subscribe. A subscriber first gets the last known state.
 */
public class AnomalyListener {
    /**
     * Created by the first get call. Later calls return it, whatever context they pass.
     */
    private static AnomalyListener instance;

    private final Context context;
    /**
     * Each subject replays its last value to a new subscriber, and its getValue is the previous
     * state that enabled() compares against.
     */
    private final BehaviorSubject<Device.DeviceStateChange> networkState = BehaviorSubject.create();
    private final BehaviorSubject<Device.DeviceStateChange> gpsProvider = BehaviorSubject.create();
    private final BehaviorSubject<Device.DeviceStateChange> netlocProvider = BehaviorSubject.create();
    private final BehaviorSubject<Device.DeviceStateChange> wifiState = BehaviorSubject.create();
    private final BehaviorSubject<Device.DeviceStateChange> bluetoothState = BehaviorSubject.create();
    /**
     * No broadcast of its own refreshes this subject. It changes only inside updateLocation, which
     * runs at construction and on a providers-changed broadcast.
     */
    private final BehaviorSubject<Device.DeviceStateChange> gpsPermission = BehaviorSubject.create();

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            String action = intent.getAction();
            // A broadcast without an action matches no case and is dropped.
            if (action == null) {
                return;
            }
            switch (action) {
                case ConnectivityManager.CONNECTIVITY_ACTION:
                    updateNetwork();
                    break;
                case LocationManager.PROVIDERS_CHANGED_ACTION:
                    // A single providers-changed broadcast refreshes three subjects: both
                    // providers and the permission.
                    updateLocation();
                    break;
                case WifiManager.WIFI_STATE_CHANGED_ACTION:
                    updateWiFi();
                    break;
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // If the extra is missing, the state defaults to STATE_OFF, which
                    // updateBluetooth publishes as off.
                    updateBluetooth(intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
                    break;
                default:
                    break;
            }
        }
    };

    AnomalyListener(Context context) {
        // The long-lived instance and its receiver registration keep the application context
        // rather than the caller's context, falling back to the given one when
        // getApplicationContext returns null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        this.context.registerReceiver(receiver, filter);
        updateNetwork();
        updateLocation();
        updateWiFi();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Without a Bluetooth adapter, bluetoothState gets no initial value, so its subscribers
        // receive nothing until a Bluetooth state broadcast arrives.
        if (adapter != null) {
            bluetoothState.onNext(new Device.BluetoothState(adapter.isEnabled()));
        }
    }

    /**
     * Synchronized so that concurrent first calls build a single instance and register a single
     * receiver.
     */
    public static synchronized AnomalyListener get(Context context) {
        if (instance == null) {
            instance = new AnomalyListener(context);
        }
        return instance;
    }

    public static AnomalyListener get(CoreEnv env) {
        return get(env.getContext());
    }

    /**
     * Emits when the subject had no value or when the enabled flag differs from the last one. For
     * example, last true and new true is dropped, while last true and new false is emitted. The
     * flag is passed apart from change because the generic T exposes no field.
     */
    private static <T> void publish(BehaviorSubject<T> subject, T change, boolean enabled, boolean hadValue, boolean wasEnabled) {
        // Only a change of the enabled flag is passed on.
        if (!hadValue || wasEnabled != enabled) {
            subject.onNext(change);
        }
    }

    /**
     * Returns false when the subject has no value yet. Callers pair it with hasValue so that a
     * first off state is still published.
     */
    private static boolean enabled(BehaviorSubject<Device.DeviceStateChange> subject) {
        Device.DeviceStateChange last = subject.getValue();
        return last != null && last.enabled;
    }

    private void updateNetwork() {
        boolean on = ConnectionManager.get(context).isAnyNetworkAvailable();
        // hasValue and enabled are evaluated before publish runs, so the comparison is against the
        // state before this update.
        publish(networkState, new Device.NetworkState(on), on, networkState.hasValue(), enabled(networkState));
    }

    private void updateLocation() {
        boolean gps = PermissionUtils.isGpsEnabled(context);
        boolean netloc = PermissionUtils.isNetLocEnabled(context);
        boolean permission = PermissionUtils.hasMinimalGpsPermission(context);
        publish(gpsProvider, new Device.GPSProviderChange(gps), gps, gpsProvider.hasValue(), enabled(gpsProvider));
        publish(netlocProvider, new Device.NetlocProviderChange(netloc), netloc, netlocProvider.hasValue(), enabled(netlocProvider));
        publish(gpsPermission, new Device.GPSPermissionChange(permission), permission, gpsPermission.hasValue(), enabled(gpsPermission));
    }

    private void updateWiFi() {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        boolean on = wifiManager != null && wifiManager.isWifiEnabled();
        publish(wifiState, new Device.WiFiState(on), on, wifiState.hasValue(), enabled(wifiState));
    }

    private void updateBluetooth(int state) {
        // The intermediate TURNING_ON and TURNING_OFF states are ignored, so only settled states
        // reach subscribers.
        if (state == BluetoothAdapter.STATE_ON || state == BluetoothAdapter.STATE_OFF) {
            boolean on = state == BluetoothAdapter.STATE_ON;
            publish(bluetoothState, new Device.BluetoothState(on), on, bluetoothState.hasValue(), enabled(bluetoothState));
        }
    }

    /**
     * The observer gets the current value at once, if there is one, and then each published
     * change.
     */
    public void subscribeToNetworkState(Observer observer) {
        networkState.subscribe(observer);
    }

    public void subscribeToGPSProviderChanges(Observer observer) {
        gpsProvider.subscribe(observer);
    }

    public void subscribeToNetlocProviderChanges(Observer observer) {
        netlocProvider.subscribe(observer);
    }

    public void subscribeToWiFiState(Observer observer) {
        wifiState.subscribe(observer);
    }

    public void subscribeToBluetoothState(Observer observer) {
        bluetoothState.subscribe(observer);
    }

    public void subscribeToGPSPermissionState(Observer observer) {
        gpsPermission.subscribe(observer);
    }
}
