/*
 * Relays device-state changes for network, GPS provider, network location, Wi-Fi, Bluetooth and
 * GPS permission from AnomalyListener streams onto the app's event bus. registerBus creates six
 * fresh observers and subscribes each one to its stream. Each emitted item is cast to
 * Device.DeviceStateChange, shown as a toast, logged and posted through BusProvider. unregisterBus
 * disposes all six, so it must follow registerBus; otherwise the observer fields are null.
 */
package com.talvario.sdk;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import android.widget.Toast;

import com.talvario.sdk.bus.BusProvider;
import com.talvario.sdk.types.Device;

/**
 * This class manages device states such as network, GPS, Wi-Fi and Bluetooth. It adds observers to {@link AnomalyListener}
 * and publishes the changes to the rest of the app.
 */

public class DeviceStateManager extends AbstractManager {
    private DeviceStateObserver networkStateObserver = null;
    private DeviceStateObserver gpsProviderObserver = null;
    private DeviceStateObserver netlocProviderObserver = null;
    private DeviceStateObserver wifiStateObserver = null;
    private DeviceStateObserver bluetoothStateObserver = null;
    private DeviceStateObserver gpsPermissionObserver = null;

    public DeviceStateManager(Model model) {
        super(model);
    }

    @Override
    public void registerBus() {
        super.registerBus();

        // New observers are created on each registration, so a re-registration after unregisterBus
        // does not reuse disposed subscriptions.
        networkStateObserver = new DeviceStateObserver();
        gpsProviderObserver = new DeviceStateObserver();
        netlocProviderObserver = new DeviceStateObserver();
        wifiStateObserver = new DeviceStateObserver();
        bluetoothStateObserver = new DeviceStateObserver();
        gpsPermissionObserver = new DeviceStateObserver();

        AnomalyListener.get(context).subscribeToNetworkState(networkStateObserver);
        AnomalyListener.get(context).subscribeToGPSProviderChanges(gpsProviderObserver);
        AnomalyListener.get(context).subscribeToNetlocProviderChanges(netlocProviderObserver);
        AnomalyListener.get(context).subscribeToWiFiState(wifiStateObserver);
        AnomalyListener.get(context).subscribeToBluetoothState(bluetoothStateObserver);
        AnomalyListener.get(context).subscribeToGPSPermissionState(gpsPermissionObserver);
    }

    @Override
    public void unregisterBus() {
        super.unregisterBus();
        networkStateObserver.dispose();
        gpsProviderObserver.dispose();
        netlocProviderObserver.dispose();
        wifiStateObserver.dispose();
        bluetoothStateObserver.dispose();
        gpsPermissionObserver.dispose();
    }

    /**
     * An inner, non-static observer, so it can reach the outer manager's model for toasts. Only
     * the manager can construct it.
     */
    public class DeviceStateObserver implements Observer {

        private Disposable disposable;

        private DeviceStateObserver() {
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            this.disposable = disposable;
        }

        public void dispose() {
            // Assumes onSubscribe has already stored the disposable. Disposing twice is skipped by
            // the isDisposed check.
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }

        @Override
        public void onComplete() {
        }

        @Override
        public void onError(Throwable t) {
            // Errors are only logged; after onError the stream delivers no more changes until the
            // manager registers again.
            CLog.e("DeviceStateManager", "device state observer", t);
        }

        @Override
        public void onNext(Object t) {
            // Each stream is expected to emit only Device.DeviceStateChange; any other type throws
            // ClassCastException here.
            publishChange((Device.DeviceStateChange) t);
        }

        public void publishChange(Device.DeviceStateChange deviceStateChange) {
            model.toast("DeviceStateManager", deviceStateChange.toString(), Toast.LENGTH_LONG);
            CLog.i("DeviceStateManager", "Received " + deviceStateChange.getDeviceStateType() + " change: " + deviceStateChange.toString());
            BusProvider.getInstance().post(deviceStateChange);
        }
    }
}
