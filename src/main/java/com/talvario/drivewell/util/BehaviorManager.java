/*
 * Applies pushed app configuration to this device's settings and keeps Bluetooth on when the
 * configuration asks for it. The constructor starts a Bluetooth state watcher and then subscribes
 * to AppConfig updates through the configuration manager. Each AppConfig first sets the watcher's
 * forcing flag, then hands each app-default value whose key has a registered processor to that
 * processor. Processors turn a string into a boolean preference or notification setting. The
 * watcher listens for adapter state broadcasts and turns Bluetooth back on when it switches off
 * while forcing is active.
 */
package com.talvario.drivewell.util;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.talvario.drivewell.app.AppPrefs;
import com.talvario.drivewell.app.configuration.ClientConfigurationManager;
import com.talvario.drivewell.types.configuration.AppConfig;
import com.talvario.sdk.CLog;
import com.talvario.sdk.Model;

import java.util.HashMap;

public class BehaviorManager {

    public static final String TAG = "BehaviorManager";
    BluetoothWatcher mBluetoothWatcher;
    ClientConfigurationManager mConfigurationManager;
    Context mContext;
    /**
     * Keys absent from this map are skipped by applyConfig, so a new default takes effect only
     * once a processor is added here.
     */
    HashMap<String, io.reactivex.functions.Consumer<String>> _settingProcessorMap;
    Model mModel;

    /**
     * applyConfig reads the watcher and the processor map, so init builds both before restart
     * subscribes.
     */
    public BehaviorManager(Context context, Model model, ClientConfigurationManager configurationManager) {
        this.mContext = context;
        this.mModel = model;
        init();
        restart(configurationManager);
    }

    /**
     * Only "true" in any letter case stores true, so "yes" or "1" stores false; a null value
     * leaves the stored preference unchanged.
     */
    private static void applyPrefersMiles(String value) {
        if (value != null) {
            AppPrefs.get().edit().putBoolean("show_miles_preference", "true".equalsIgnoreCase(value)).apply();
        }
    }

    /**
     * Bluetooth forcing is set before any default is processed; an exception from a processor
     * propagates out and skips the keys after it.
     */
    private void applyConfig(AppConfig appConfig) throws Exception {
        this.mBluetoothWatcher.forceBluetoothOn(appConfig.forcesBluetoothOn());
        for (String key : appConfig.getAppDefaults().keySet()) {
            io.reactivex.functions.Consumer<String> processor = this._settingProcessorMap.get(key);
            if (processor != null) {
                // Each default value is cast to String, so a value of another type throws
                // ClassCastException and ends the loop.
                processor.accept((String) appConfig.getAppDefaults().get(key));
            }
        }
    }

    private void applyFriendRequestsSetting(String value) {
        if (value != null) {
            this.mModel.getDeviceSettingsManager().setNotifyOnNewFriendRequests("true".equalsIgnoreCase(value));
        }
    }

    private static void logError(Throwable th) {
        CLog.e(TAG, th.toString(), th);
    }

    private void applyNotifyOnNewResults(String value) {
        if (value != null) {
            this.mModel.getDeviceSettingsManager().setNotifyOnNewResults("true".equalsIgnoreCase(value));
        }
    }

    private void applyNotifyOnNewBadges(String value) {
        if (value != null) {
            this.mModel.getDeviceSettingsManager().setNotifyOnNewBadge("true".equalsIgnoreCase(value));
        }
    }

    private void init() {
        this.mBluetoothWatcher = new BluetoothWatcher();
        this.mBluetoothWatcher.start();
        // The prefers_miles processor is static because it writes app-wide preferences, while the
        // notification processors need this instance's model.
        this._settingProcessorMap = new HashMap<String, io.reactivex.functions.Consumer<String>>() {
            {
                put("prefers_miles", BehaviorManager::applyPrefersMiles);
                put("notify_on_new_results", BehaviorManager.this::applyNotifyOnNewResults);
                put("notify_on_new_badges", BehaviorManager.this::applyNotifyOnNewBadges);
                put("notify_on_new_friend_requests", BehaviorManager.this::applyFriendRequestsSetting);
            }
        };
    }

    public io.reactivex.functions.Consumer<Throwable> getDefaultErrorHandler() {
        return BehaviorManager::logError;
    }

    /**
     * The manager is kept so that stop can clear it; stop is also handed to the subscription as a
     * further callback.
     */
    public void restart(ClientConfigurationManager configurationManager) {
        this.mConfigurationManager = configurationManager;
        configurationManager.subscribe(
                AppConfig.class,
                config -> applyConfig((AppConfig) config),
                this.getDefaultErrorHandler(),
                this::stop);
    }

    public void stop() {
        this.mBluetoothWatcher.stop();
        this.mConfigurationManager = null;
    }

    /**
     * Registers itself on the outer context; _startedP records whether registration succeeded so
     * that stop unregisters only a registered receiver.
     */
    public class BluetoothWatcher extends BroadcastReceiver {
        BluetoothAdapter _bAdapter;
        boolean _forceBluetoothOn = false;
        boolean _startedP = false;

        public BluetoothWatcher() {
            this._bAdapter = BluetoothAdapter.getDefaultAdapter();
        }

        /**
         * Passing false only clears the flag and never turns Bluetooth off.
         */
        public void forceBluetoothOn(boolean forceOnP) {
            synchronized (this) {
                this._forceBluetoothOn = forceOnP;
                if (forceOnP) {
                    this.turnOnBluetooth();
                }
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            this.processNewState(intent);
        }

        // 10 is BluetoothAdapter.STATE_OFF: turn Bluetooth back on while it is forced on
        public void processNewState(Intent intent) {
            // The -1 default can never equal 10, so an intent without a state extra is ignored;
            // the forcing flag is read without taking the lock.
            if (intent != null && intent.hasExtra("android.bluetooth.adapter.extra.STATE")
                    && (intent.getIntExtra("android.bluetooth.adapter.extra.STATE", -1) == 10
                    && this._forceBluetoothOn)) {
                this.turnOnBluetooth();
            }
        }

        public void start() {
            synchronized (this) {
                if (!this._startedP) {
                    // With no default adapter the watcher stays unstarted, so a later stop does
                    // nothing.
                    if (this._bAdapter == null) {
                        return;
                    }
                    try {
                        this._startedP = true;
                        IntentFilter intentFilter =
                                new IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED");
                        BehaviorManager.this.mContext.registerReceiver(this, intentFilter);
                        if (this._forceBluetoothOn) {
                            this.turnOnBluetooth();
                        }
                    } catch (Exception exception) {
                        // Resetting the flag after a failed registration lets a later start try
                        // again and stops stop from unregistering a receiver that was never
                        // registered.
                        this._startedP = false;
                        CLog.e(TAG, exception.toString(), exception);
                    }
                }
            }
        }

        public void stop() {
            synchronized (this) {
                if (this._startedP) {
                    // Android throws IllegalArgumentException when unregistering a receiver that
                    // is not registered, which the _startedP check prevents.
                    BehaviorManager.this.mContext.unregisterReceiver(this);
                }
                this._startedP = false;
            }
        }

        public void turnOnBluetooth() {
            // enable is requested only while the adapter is disabled, so repeated forcing calls do
            // no harm when Bluetooth is already on.
            if (this._bAdapter != null && !this._bAdapter.isEnabled()) {
                this._bAdapter.enable();
            }
        }
    }
}
