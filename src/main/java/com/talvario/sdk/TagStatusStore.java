package com.talvario.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvario.sdk.internal.types.TagStatus;
import com.talvario.sdk.util.GsonHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Keeps the last status of each tag (by MAC), when it was read, and the MAC of the connected tag,
 * in shared preferences, so they outlive the process.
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

    private static String timeKey(String mac) {
        return "time_" + mac.toUpperCase(Locale.US);
    }

    public void save(TagStatus status) {
        prefs.edit().putString(key(status.getTagMacAddress()), GsonHelper.getGson().toJson(status))
                .putLong(timeKey(status.getTagMacAddress()), Clock.now()).apply();
    }

    /** The MACs (upper-case) of the tags whose status is kept. */
    public List<String> getStatusMacAddresses() {
        List<String> macs = new ArrayList<>();
        for (String key : prefs.getAll().keySet()) {
            if (key.startsWith("status_")) {
                macs.add(key.substring("status_".length()));
            }
        }
        return macs;
    }

    /** When the kept status of this tag was read (ms), 0 when none is kept. */
    public long getStatusTime(String mac) {
        return prefs.getLong(timeKey(mac), 0L);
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
