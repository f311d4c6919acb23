package com.talvario.drivewell.app.configuration;

import android.content.Context;

import com.talvario.sdk.CLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The company configuration embedded in the app: each key added by addDefaultKeys takes the value
 * of its resource. It never needs the network.
 */
public abstract class ResourcesConfigProvider extends ClientConfigProvider {
    private static final String TAG = "ResourcesConfigProvider";

    private final Context mContext;
    private JSONObject mValues;

    public ResourcesConfigProvider(Context context) {
        mContext = context;
    }

    /** Adds the keys of the embedded configuration through addBoolean, addString and addInteger. */
    public abstract void addDefaultKeys();

    public void addBoolean(int resId, String key) {
        put(key, mContext.getResources().getBoolean(resId));
    }

    public void addString(int resId, String key) {
        put(key, mContext.getResources().getString(resId));
    }

    public void addInteger(int resId, String key) {
        put(key, mContext.getResources().getInteger(resId));
    }

    private void put(String key, Object value) {
        try {
            mValues.put(key, value);
        } catch (JSONException e) {
            CLog.e(TAG, "cannot add " + key, e);
        }
    }

    @Override
    public ClientConfiguration fetchConfiguration() {
        mValues = new JSONObject();
        addDefaultKeys();
        return new JSONClientConfiguration(mValues, ConfigType.EMBEDDED_COMPANY_CONFIG, System.currentTimeMillis());
    }

    @Override
    public ClientConfiguration getCachedConfiguration(ConfigType configType) {
        return fetchConfiguration();
    }

    @Override
    public void saveConfiguration(ClientConfiguration configuration) {
        // The embedded configuration comes from the resources each time.
    }
}
