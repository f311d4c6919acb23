package com.talvario.sdk;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.google.gson.Gson;
import com.talvario.sdk.types.Configuration;

/**
 * The app's entry to the SDK's data: the managers of trips, the account, the service, support and
 * device settings, whose results arrive on the SDK bus or in callbacks on the main thread. The app
 * drives its lifecycle from its activities: the managers listen to the bus from onStart to onStop.
 */
public interface Model {

    Context getContext();

    /** The Gson of the app server's JSON (snake_case names). */
    Gson getGson();

    Handler getMainHandler();

    Configuration getConfiguration();

    boolean isAuthenticated();

    boolean isNetworkAvailable();

    TripManager getTripManager();

    AccountManager getAccountManager();

    ServiceManager getServiceManager();

    SupportManager getSupportManager();

    DeviceSettingsManager getDeviceSettingsManager();

    /** Shows a toast when the configuration allows toasts. */
    void toast(String tag, String message, int duration);

    void onCreate(Bundle savedInstanceState);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();
}
