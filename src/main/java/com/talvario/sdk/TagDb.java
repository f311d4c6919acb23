package com.talvario.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.reflect.TypeToken;
import com.talvario.sdk.internal.types.TagSessionKey;
import com.talvario.sdk.util.GsonHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * What the SDK keeps per tag (by MAC), in shared preferences: the session keys installed in it
 * (newest first, at most two), its company id and until when it is blacklisted.
 */
public class TagDb {
    private static final String PREFS = "tag_db";
    private static TagDb instance;
    private final SharedPreferences prefs;

    TagDb(Context context) {
        this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized TagDb get(Context context) {
        if (instance == null) {
            instance = new TagDb(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    private static String mac(String address) {
        return address.toUpperCase(Locale.US);
    }

    /** Empty when none is stored. */
    public synchronized List<TagSessionKey> getSessionKeys(String address) {
        String json = prefs.getString("keys_" + mac(address), null);
        if (json == null) {
            return new ArrayList<>();
        }
        List<TagSessionKey> keys = GsonHelper.getGson().fromJson(json, new TypeToken<List<TagSessionKey>>() {
        }.getType());
        return keys == null ? new ArrayList<>() : keys;
    }

    /** Keeps the new key and, when given, the old one after it. */
    public synchronized void saveSessionKeys(String address, TagSessionKey key, TagSessionKey oldKey) {
        List<TagSessionKey> keys = new ArrayList<>();
        keys.add(key);
        if (oldKey != null) {
            keys.add(oldKey);
        }
        prefs.edit().putString("keys_" + mac(address), GsonHelper.getGson().toJson(keys)).apply();
    }

    /** Drops the session keys of every tag. */
    public synchronized void clearSessionKeys() {
        SharedPreferences.Editor editor = prefs.edit();
        for (String key : prefs.getAll().keySet()) {
            if (key.startsWith("keys_")) {
                editor.remove(key);
            }
        }
        editor.apply();
    }

    /** 0 when unknown. */
    public short getTagCompanyId(String address) {
        return (short) prefs.getInt("company_" + mac(address), 0);
    }

    public void setTagCompanyId(String address, short companyId) {
        prefs.edit().putInt("company_" + mac(address), companyId).apply();
    }

    public void blacklistTag(String address, long seconds) {
        CLog.i("TagDb", "blacklist " + address + " for " + seconds + " s");
        prefs.edit().putLong("blacklist_" + mac(address), Clock.now() + seconds * 1000L).apply();
    }

    public boolean isBlacklisted(String address) {
        return prefs.getLong("blacklist_" + mac(address), 0L) > Clock.now();
    }
}
