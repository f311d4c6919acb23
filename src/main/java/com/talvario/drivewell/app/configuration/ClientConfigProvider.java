package com.talvario.drivewell.app.configuration;

import com.talvario.sdk.CLog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * A source of one kind of configuration. fetchConfiguration obtains a new one (it may block when
 * fetchIsSafeForMainthread is false); getCachedConfiguration returns the last one saved, or null.
 */
public abstract class ClientConfigProvider {
    private static final String TAG = "ClientConfigProvider";

    /** The manager this provider is set on; a configuration it saves becomes the active one there. */
    ClientConfigurationManager manager;

    public abstract ClientConfiguration fetchConfiguration();

    public abstract ClientConfiguration getCachedConfiguration(ConfigType configType);

    public abstract void saveConfiguration(ClientConfiguration configuration);

    public boolean fetchIsSafeForMainthread() {
        return true;
    }

    /**
     * Runs fetchConfiguration off the main thread and hands its result or error to the callbacks
     * on the main thread. A null callback only logs.
     */
    public Disposable fetchConfiguration(Consumer<? super ClientConfiguration> onSuccess, Consumer<? super Throwable> onError) {
        if (onSuccess == null) {
            onSuccess = config -> CLog.i(TAG, "fetchConfiguration done");
        }
        if (onError == null) {
            onError = t -> CLog.e(TAG, "fetchConfiguration failed: " + t, t);
        }
        return Observable.fromCallable(this::fetchConfiguration)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onSuccess, onError);
    }
}
