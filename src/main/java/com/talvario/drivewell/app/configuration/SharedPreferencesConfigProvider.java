package com.talvario.drivewell.app.configuration;

import android.content.SharedPreferences;

import com.talvario.sdk.CLog;
import com.talvario.sdk.util.Sp;

/**
 * Keeps the last fetched configuration of each type in the given preferences; subclasses say how
 * a new one is fetched. A configuration saved here is the manager's active one from then on (the
 * fetches read the active configuration right after saving it).
 */
public abstract class SharedPreferencesConfigProvider extends ClientConfigProvider {
    private static final String TAG = "SharedPreferencesConfigProvider";
    private static final String KEY_JSON = "client_config_json_";
    private static final String KEY_TIME = "client_config_time_";

    protected final SharedPreferences mPrefs;

    public SharedPreferencesConfigProvider(SharedPreferences prefs) {
        mPrefs = prefs;
    }

    @Override
    public ClientConfiguration getCachedConfiguration(ConfigType configType) {
        String json = mPrefs.getString(KEY_JSON + configType.name(), null);
        if (json == null) {
            return null;
        }
        try {
            return new JSONClientConfiguration(json, configType, mPrefs.getLong(KEY_TIME + configType.name(), 0L));
        } catch (Exception e) {
            CLog.e(TAG, "cached " + configType + " config unreadable", e);
            return null;
        }
    }

    @Override
    public void saveConfiguration(ClientConfiguration configuration) {
        ConfigType type = configuration.getConfigType();
        mPrefs.edit()
                .putString(KEY_JSON + type.name(), configuration.toJson())
                .putLong(KEY_TIME + type.name(), configuration.getSynchTime())
                .apply();
        if (manager != null) {
            manager.setActiveConfiguration(configuration);
        }
    }

    /** How many days of drives the app keeps (the same setting the drives handler reads). */
    public static int getNumDaysToKeepDrives() {
        return Sp.getPreferenceAsPositiveInteger(Sp.get(), 30, "number_days_to_keep_trip", "30");
    }
}
