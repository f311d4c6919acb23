package com.talvario.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvario.sdk.internal.types.TagStatus;
import com.talvario.sdk.util.GsonHelper;

import java.util.Locale;

/**
 * Keeps the last status of each tag (by MAC) and the MAC of the connected tag, in shared
 * preferences, so they outlive the process.
 */
public class TagStatusStore {
    private static final String PREFS = "tag_status_store";
    private static final String KEY_CONNECTED = "connected_tag_mac";
    private static TagStatusStore instance;
    private final SharedPreferences prefs;

    TagStatusStore(Context context) {
        this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized TagStatusStore get(Context context) {
        if (instance == null) {
            instance = new TagStatusStore(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    private static String key(String mac) {
        return "status_" + mac.toUpperCase(Locale.US);
    }

    public void save(TagStatus status) {
        prefs.edit().putString(key(status.getTagMacAddress()), GsonHelper.getGson().toJson(status)).apply();
    }

    /** Null when no status of this tag is kept, or it cannot be read. */
    public TagStatus load(String mac) {
        String json = mac == null ? null : prefs.getString(key(mac), null);
        if (json == null) {
            return null;
        }
        try {
            return GsonHelper.getGson().fromJson(json, TagStatus.class);
        } catch (RuntimeException e) {
            CLog.w("TagStatusStore", "unreadable status of " + mac);
            return null;
        }
    }

    public String getConnectedTagMacAddress() {
        return prefs.getString(KEY_CONNECTED, null);
    }

    public void setConnectedTagMacAddress(String mac) {
        prefs.edit().putString(KEY_CONNECTED, mac).apply();
    }
}
