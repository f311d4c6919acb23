/*
 * Keeps one ClientConfigProvider per ConfigType and one active configuration, which
 * setActiveConfiguration replaces with a fetch result or a restored cache entry. Key getters look
 * in the active configuration first, then fall back to the embedded company configuration if that
 * was ever made active. Each change goes through a BehaviorSubject, so a subscriber gets the
 * current configuration at once and every later one after it, parsed by Gson into its container
 * class and delivered on the main thread.
 */
package com.talvario.drivewell.app.configuration;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;
import com.talvario.sdk.CLog;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.EnumMap;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Holds a provider per ConfigType and the active configuration. A key is looked up in the active
 * configuration first and then in the embedded company configuration. Subscribers get the active
 * configuration read into their container class, again on every change, when the configuration
 * holds one of the container's fields (a container stands for a configured value, none otherwise).
 */
public class ClientConfigurationManager {
    private static final String TAG = "ClientConfigurationManager";
    /**
     * 24 hours in seconds (24 × 60 × 60 = 86400); the manager only reports it through
     * getDefaultFetchIntervalSeconds and schedules nothing by it itself.
     */
    private static final int DEFAULT_FETCH_INTERVAL_SECONDS = 24 * 60 * 60;

    private final Context mContext;
    private final EnumMap<ConfigType, ClientConfigProvider> mProviders = new EnumMap<>(ConfigType.class);
    /**
     * The last configuration made active for each type; holderOf reads only its embedded entry, as
     * the fallback.
     */
    private final EnumMap<ConfigType, ClientConfiguration> mRestored = new EnumMap<>(ConfigType.class);
    /**
     * Replays the latest active configuration to each new subscriber before passing on later ones.
     */
    private final BehaviorSubject<ClientConfiguration> mActiveSubject = BehaviorSubject.create();
    /**
     * Volatile, so a reader on another thread sees the latest assignment.
     */
    private volatile ClientConfiguration mActiveConfiguration;

    public ClientConfigurationManager(Context context) {
        mContext = context;
    }

    public void setConfigProvider(ConfigType type, ClientConfigProvider provider) {
        // A second provider for the same type replaces the first in the map.
        mProviders.put(type, provider);
        provider.manager = this;
    }

    public ClientConfigProvider getProvider(ConfigType type) {
        return mProviders.get(type);
    }

    public ClientConfiguration getActiveConfiguration() {
        return mActiveConfiguration;
    }

    public void setActiveConfiguration(ClientConfiguration configuration) {
        // Null is ignored, and the same instance set twice emits nothing; an equal but new
        // instance still emits again.
        if (configuration == null || configuration == mActiveConfiguration) {
            return;
        }
        // Both fields are set before onNext, so getters called from inside a subscriber already
        // see the new configuration.
        mRestored.put(configuration.getConfigType(), configuration);
        mActiveConfiguration = configuration;
        mActiveSubject.onNext(configuration);
    }

    /**
     * Makes the cached configuration of this type the active one.
     *
     * @return false when the type has no provider or nothing cached
     */
    public boolean tryRestoreCachedConfigToActive(ConfigType type) {
        ClientConfigProvider provider = mProviders.get(type);
        if (provider == null) {
            return false;
        }
        ClientConfiguration cached = provider.getCachedConfiguration(type);
        if (cached == null) {
            return false;
        }
        setActiveConfiguration(cached);
        return true;
    }

    /** Fetches the active type again (the remote company configuration replaces the embedded one). */
    public void scheduleFetch() {
        // Example: with nothing active or the embedded configuration active, REMOTE_COMPANY_CONFIG
        // is fetched; with USER_CONFIG active, USER_CONFIG is fetched again.
        ConfigType type = mActiveConfiguration == null || mActiveConfiguration.getConfigType() == ConfigType.EMBEDDED_COMPANY_CONFIG
                ? ConfigType.REMOTE_COMPANY_CONFIG : mActiveConfiguration.getConfigType();
        scheduleFetch(type);
    }

    /** Fetches the type in the background; a result becomes the active configuration. */
    public void scheduleFetch(ConfigType type) {
        ClientConfigProvider provider = mProviders.get(type);
        if (provider == null) {
            CLog.w(TAG, "scheduleFetch: no provider for " + type);
            return;
        }
        // The Disposable is not kept, so the fetch runs to its end; on failure it only logs and
        // the active configuration stays as it was.
        provider.fetchConfiguration(config -> setActiveConfiguration((ClientConfiguration) config),
                t -> CLog.e(TAG, "scheduleFetch " + type + " failed", (Throwable) t));
    }

    public int getDefaultFetchIntervalSeconds() {
        return DEFAULT_FETCH_INTERVAL_SECONDS;
    }

    private ClientConfiguration holderOf(String key) {
        ClientConfiguration active = mActiveConfiguration;
        // JSONClientConfiguration.hasKey counts a JSON null as absent, so a key set to null in the
        // active configuration falls through to the embedded one.
        if (active != null && active.hasKey(key)) {
            return active;
        }
        ClientConfiguration embedded = mRestored.get(ConfigType.EMBEDDED_COMPANY_CONFIG);
        if (embedded != null && embedded.hasKey(key)) {
            return embedded;
        }
        return null;
    }

    public boolean hasKey(String key) {
        return holderOf(key) != null;
    }

    /** False when the key is absent. */
    public Boolean getBoolean(String key) {
        ClientConfiguration holder = holderOf(key);
        // Example: a key missing from both configurations gives FALSE, and the string "yes" gives
        // false through Boolean.parseBoolean.
        return holder != null ? holder.getBoolean(key) : Boolean.FALSE;
    }

    public String getString(String key) {
        ClientConfiguration holder = holderOf(key);
        return holder != null ? holder.getString(key) : null;
    }

    public Integer getInteger(String key) {
        ClientConfiguration holder = holderOf(key);
        return holder != null ? holder.getInteger(key) : null;
    }

    public JSONObject getJSON(String key) {
        ClientConfiguration holder = holderOf(key);
        return holder != null ? holder.getJSON(key) : null;
    }

    public Class getKeyPreferredType(String key) {
        ClientConfiguration holder = holderOf(key);
        // An absent key reports String.class.
        return holder != null ? holder.getKeyPreferredType(key) : String.class;
    }

    private Object toContainer(Class configClass, ClientConfiguration configuration) {
        // Gson fills only the fields whose names appear in the JSON; FirstDriveRewardConfig read
        // from {"dialog_action":"trip"} keeps retryExpirationMinutes at 0.
        return new Gson().fromJson(configuration.toJson(), configClass);
    }

    /** Whether the configuration holds a field of the container (by its serialized name). */
    private static boolean holdsFieldOf(Class configClass, ClientConfiguration configuration) {
        // toJson must yield a JSON object, otherwise getAsJsonObject throws; only fields the class
        // itself declares are checked, not inherited ones.
        JsonObject json = JsonParser.parseString(configuration.toJson()).getAsJsonObject();
        for (Field field : configClass.getDeclaredFields()) {
            SerializedName name = field.getAnnotation(SerializedName.class);
            if (json.has(name != null ? name.value() : field.getName())) {
                return true;
            }
        }
        return false;
    }

    private io.reactivex.Observable<Object> containers(Class configClass) {
        // Filtering before mapping skips configurations that would give a container of defaults
        // only.
        return mActiveSubject.filter(config -> holdsFieldOf(configClass, config)).map(config -> toContainer(configClass, config));
    }

    public Disposable subscribe(Class configClass, Consumer onNext, Consumer onError, Action onComplete) {
        return containers(configClass)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, onError, onComplete);
    }

    public Disposable subscribe(Class configClass, Consumer onNext, Consumer onError) {
        return containers(configClass)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, onError);
    }

    /**
     * This overload returns no Disposable; the observer receives it through onSubscribe.
     */
    public void subscribe(Class configClass, Observer observer) {
        containers(configClass)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
