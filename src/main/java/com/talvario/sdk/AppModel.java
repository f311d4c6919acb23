/*
 * Implements Model for the app by holding the application context, a main-thread Handler, a Gson
 * that maps fields to snake_case names, and six managers. The lifecycle calls are passed on in
 * pairs. onStart registers every manager on the bus, and onStop unregisters them in the same
 * order. onResume queues a geocoding run of pending trips in the current default locale on a
 * single background thread. The configuration, authentication and network state are looked up on
 * each call instead of being cached.
 */
package com.talvario.sdk;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.talvario.sdk.types.Configuration;
import com.talvario.sdk.util.GsonHelper;

import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The Model of the app: it makes the managers once and registers them on the SDK bus while the
 * app is started. Each time the app comes to the foreground, the ends of the pending trips are
 * geocoded off the main thread (again in the new language when the user changed it).
 */
public class AppModel implements Model {

    private static final String TAG = "AppModel";

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Java field names are mapped to lowercase names with underscores, so a field tripId is read
     * and written as "trip_id".
     */
    private final Gson gson = GsonHelper.getBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();

    private TripManager tripManager;
    private AccountManager accountManager;
    private ServiceManager serviceManager;
    private SupportManager supportManager;
    private DeviceSettingsManager deviceSettingsManager;
    private DeviceStateManager deviceStateManager;
    private final GeocodeManager geocodeManager;
    /**
     * A single thread runs geocoding jobs one at a time, in the order the onResume calls queued
     * them.
     */
    private final ExecutorService geocodeExecutor = Executors.newSingleThreadExecutor();

    public AppModel(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Called in the constructor so that the getters return managers before onCreate. The later
        // call from onCreate then finds them made and does nothing.
        createManagers();
        // Its writes take the trips table's lock, as DriveDb's do.
        geocodeManager = new GeocodeManager(this, DriveDb.get(this.context));
    }

    private synchronized void createManagers() {
        // tripManager stands for all six managers, because they are only ever created together in
        // this block.
        if (tripManager == null) {
            tripManager = new TripManager(this);
            accountManager = new AccountManager(this);
            serviceManager = new ServiceManager(this);
            supportManager = new SupportManager(this);
            deviceSettingsManager = new DeviceSettingsManager(this);
            deviceStateManager = new DeviceStateManager(this);
        }
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public Gson getGson() {
        return gson;
    }

    @Override
    public Handler getMainHandler() {
        return mainHandler;
    }

    @Override
    public Configuration getConfiguration() {
        // Looked up on each call. AppConfiguration returns its cached instance as long as the
        // application context is the same.
        return AppConfiguration.getConfiguration(context);
    }

    @Override
    public boolean isAuthenticated() {
        return UserManager.get(context).isAuthenticated();
    }

    @Override
    public boolean isNetworkAvailable() {
        return ConnectionManager.get(context).isAnyNetworkAvailable();
    }

    @Override
    public TripManager getTripManager() {
        return tripManager;
    }

    @Override
    public AccountManager getAccountManager() {
        return accountManager;
    }

    @Override
    public ServiceManager getServiceManager() {
        return serviceManager;
    }

    @Override
    public SupportManager getSupportManager() {
        return supportManager;
    }

    @Override
    public DeviceSettingsManager getDeviceSettingsManager() {
        return deviceSettingsManager;
    }

    @Override
    public void toast(String tag, String message, int duration) {
        CLog.v(tag, "toast: " + message);
        // The message is logged even when toasts are turned off in the configuration.
        if (!getConfiguration().canShowToasts()) {
            return;
        }
        // Posted to the main looper so that toast() can be called from any thread.
        mainHandler.post(() -> Toast.makeText(context, message, duration).show());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        CLog.v(TAG, "onCreate");
        createManagers();
    }

    @Override
    public void onStart() {
        CLog.v(TAG, "onStart");
        // Each manager stays registered until onStop unregisters it.
        tripManager.registerBus();
        accountManager.registerBus();
        serviceManager.registerBus();
        supportManager.registerBus();
        deviceSettingsManager.registerBus();
        deviceStateManager.registerBus();
    }

    @Override
    public void onResume() {
        CLog.v(TAG, "onResume");
        geocodeExecutor.execute(() -> {
            // The locale is set before each run, so pending trips are geocoded in the language
            // that is current at this resume.
            geocodeManager.setLocale(Locale.getDefault());
            geocodeManager.geocodePendingTrips();
        });
    }

    @Override
    public void onPause() {
        CLog.v(TAG, "onPause");
    }

    @Override
    public void onStop() {
        CLog.v(TAG, "onStop");
        tripManager.unregisterBus();
        accountManager.unregisterBus();
        serviceManager.unregisterBus();
        supportManager.unregisterBus();
        deviceSettingsManager.unregisterBus();
        deviceStateManager.unregisterBus();
    }

    @Override
    public void onDestroy() {
        CLog.v(TAG, "onDestroy");
    }
}
