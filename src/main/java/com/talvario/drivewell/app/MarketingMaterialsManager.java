/*
 * Keeps two kinds of server content in memory and in a private SharedPreferences file: a
 * MarketingMaterials object that is looked up by key and locale, and a string-to-string map of
 * target view contents. The readers resolve and getTargetViewContent first load the stored JSON
 * lazily, moving it once from the shared Sp preferences if needed, and then read the field under
 * the object lock. setupOnBackgroundThread loads both caches and fetches fresh JSON through
 * PassThruRequester when the caches are incomplete or the stored app version differs from the
 * running one. Disk and network work runs outside the lock, while every field read and write goes
 * through synchronized(this).
 */
package com.talvario.drivewell.app;

import com.talvario.drivewell.R;
import android.content.Context;
import android.content.SharedPreferences;

import app.bundle.StringUtils2;

import com.talvario.drivewell.app.configuration.ClientConfiguration;
import com.talvario.drivewell.app.configuration.ClientConfigurationManager;
import com.talvario.drivewell.app.configuration.ConfigType;
import com.talvario.drivewell.types.Badge;
import com.talvario.drivewell.types.MarketingMaterial;
import com.talvario.drivewell.types.MarketingMaterials;
import com.talvario.sdk.AppConfiguration;
import com.talvario.sdk.CLog;
import com.talvario.sdk.ConnectionManager;
import com.talvario.sdk.PassThruRequester;
import com.talvario.sdk.UserManager;
import com.talvario.sdk.types.Configuration;
import com.talvario.sdk.types.DateDeserializer;
import com.talvario.sdk.types.DateSerializer;
import com.talvario.sdk.types.TimeZoneDeserializer;
import com.talvario.sdk.types.TimeZoneSerializer;
import com.talvario.sdk.util.Sp;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.joda.time.DateTime;

// wraps up marketing materials cache and target view cache
public class MarketingMaterialsManager {
    private static final String TAG = "MarketingMaterialsManager";

    // prefs file for the cached contents
    private static final String PREFS_FILE = "marketing_manager_prefs";
    /**
     * Written to AppPrefs, not PREFS_FILE, by isAppUpgrade; public so other code can read them.
     */
    public static final String FIRST_SESSION_AFTER_APP_UPGRADE = "FIRST_SESSION_AFTER_APP_UPGRADE";
    public static final String APP_UPGRADE_DATE = "APP_UPGRADE_DATE";
    /**
     * Records the app version at the last successful materials fetch; isAppUpgrade compares it
     * with the running version.
     */
    private static final String APP_VERSION_KEY = "APP_VERSION_KEY";

    private static final String MARKETING_MATERIALS_JSON = "com.talvario.drivewell.MARKETING_MATERIALS_JSON";
    private static final String TARGET_VIEW_CONTENTS_JSON = "com.talvario.drivewell.TARGET_VIEW_CONTENTS_JSON";

    private final UserManager mUserManager;
    private static MarketingMaterialsManager sManager;
    /**
     * Null until loaded from prefs or fetched; replaced as a whole and always read or written
     * under this.
     */
    private MarketingMaterials mMaterials;

    private final Context mContext;
    /**
     * Same lifecycle as mMaterials; only fetched for authenticated users.
     */
    private Map<String,String> mTargetViewContents;
    private final Configuration mConfig;

    /**
     * Synchronized on the class so two threads calling first cannot each create an instance.
     */
    public static synchronized MarketingMaterialsManager get(Context ctx) {
        if (sManager == null) {
            sManager = new MarketingMaterialsManager(ctx);
        }
        return sManager;
    }

    public MarketingMaterialsManager(Context ctx) {
        // The application context is kept so the long-lived instance holds no Activity that was
        // passed in.
        mContext = ctx.getApplicationContext();
        mConfig = AppConfiguration.getConfiguration(ctx);
        mUserManager = UserManager.get(ctx);
    }

    /**
     * A new Gson is built on each call. The naming policy maps a field such as achievedUrl to the
     * JSON key achieved_url, and Date and TimeZone get adapters in both directions.
     */
    private Gson gson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(Date.class, new DateDeserializer());
        gsonBuilder.registerTypeAdapter(Date.class, new DateSerializer());
        gsonBuilder.registerTypeAdapter(TimeZone.class, new TimeZoneDeserializer());
        gsonBuilder.registerTypeAdapter(TimeZone.class, new TimeZoneSerializer());
        gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        return gsonBuilder.create();
    }

    /**
     * Returns null when the key is absent. On unparsable JSON it also removes the entry, so later
     * loads see no value instead of failing again.
     */
    private <T> T loadFromJson(String key, Type t) {
        SharedPreferences prefs = mContext.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
        String json = prefs.getString(key, null);

        if (json == null) {
            CLog.v(TAG, "loadFromJson: no value");
            return null;
        }

        try {
            T val = gson().fromJson(json, t);
            CLog.v(TAG, "loadFromJson " + key);
            return val;
        } catch (JsonSyntaxException e) {
            CLog.e(TAG, "Could not parse " + key);
            SharedPreferences.Editor editor = prefs.edit();
            editor.remove(key);
            editor.apply();
            CLog.v(TAG, "loadFromJson: json error");
            return null;
        }
    }

    /**
     * Returns true when the versions differ, and then sets the upgrade flag and date and may block
     * on a user-config fetch. It does not store the new version, so it keeps returning true until
     * a materials fetch succeeds.
     */
    private boolean isAppUpgrade() {
        SharedPreferences prefs = mContext.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
        String prefsVer = prefs.getString(APP_VERSION_KEY, null);
        String appVer = mConfig.getAppVersion();

        // A missing stored version gives equals(null) == false, so a first run counts as an
        // upgrade.
        if (appVer.equals(prefsVer)) {
            CLog.v(TAG, "isAppUpgrade: false");
            return false;
        } else {
            CLog.v(TAG, "isAppUpgrade: " + prefsVer + "->" + appVer);
            // the upgrade flag and date go to AppPrefs, not to this prefs file
            AppPrefs.get(mContext)
                    .edit()
                    .putBoolean(FIRST_SESSION_AFTER_APP_UPGRADE, true)
                    .apply();
            AppPrefs.get(mContext)
                    .edit()
                    .putString(APP_UPGRADE_DATE, String.valueOf(new DateTime()))
                    .apply();

            // On an app upgrade, potentially fetch the latest UI configuration.
            boolean fetchUserConfigOnUpgrade = AppUtils2.isConfigEnabled(
                    mContext,
                    R.string.tag_mobile_config_fetch_user_config_on_app_upgrade_enabled,
                    mContext,
                    R.bool.mobile_config_user_config_fetch_on_app_upgrade_enabled);

            ClientConfigurationManager clientConfigManager = DwApplication.mClientConfigManager;
            // The fetch is skipped when no manager exists or the flag is off; any exception is
            // only logged, and the method still returns true.
            if (clientConfigManager != null && fetchUserConfigOnUpgrade) {
                try {
                    ClientConfiguration clientConfig = clientConfigManager
                            .getProvider(ConfigType.USER_CONFIG)
                            .fetchConfiguration();
                    DwApplication.mClientConfigManager.setActiveConfiguration(clientConfig);
                } catch (Exception e) {
                    CLog.e(TAG, "Failed to obtain user ui configuration", e);
                }
            }
            return true;
        }
    }

    /**
     * The lock is released during disk IO. The second synchronized block stores the result only if
     * the field is still null, so materials set meanwhile by a fetch are not replaced by the older
     * cache.
     */
    private void loadMarketingMaterials() {
        synchronized (this) {
            if (mMaterials != null) {
                return;
            }
        }

        MarketingMaterials ret;
        SharedPreferences prefs = mContext.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
        if (prefs.contains(MARKETING_MATERIALS_JSON)) {
            // If the JSON fails to parse this is null and mMaterials stays null.
            ret = loadFromJson(MARKETING_MATERIALS_JSON, new TypeToken<MarketingMaterials>(){}.getType());

            synchronized (this) {
                if (mMaterials == null) {
                    mMaterials = ret;
                }
            }

            CLog.v(TAG, "loadMarketingMaterials: OK");
        } else {
            // migration from the shared Sp preferences
            SharedPreferences oldPrefs = Sp.get(mContext);
            // Copies the value into PREFS_FILE, deletes the old entry, then recurses. apply
            // updates the in-memory prefs at once, so the recursive call finds the key in
            // PREFS_FILE and takes the first branch.
            if (oldPrefs.contains(MARKETING_MATERIALS_JSON)) {
                String json = oldPrefs.getString(MARKETING_MATERIALS_JSON, null);
                if (json != null) {
                    CLog.i(TAG, "migrating marketing materials");
                    prefs.edit().putString(MARKETING_MATERIALS_JSON, json).apply();
                    oldPrefs.edit().remove(MARKETING_MATERIALS_JSON).apply();
                    loadMarketingMaterials();
                }
            } else {
                CLog.w(TAG, "marketing materials not found");
            }
        }
    }

    /**
     * Same check, load and store-if-null pattern as loadMarketingMaterials, for the map.
     */
    private void loadTargetViewContents() {
        synchronized (this) {
            if (mTargetViewContents != null) {
                return;
            }
        }

        Map<String, String> ret;
        SharedPreferences prefs = mContext.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
        if (prefs.contains(TARGET_VIEW_CONTENTS_JSON)) {
            ret = loadFromJson(TARGET_VIEW_CONTENTS_JSON, new TypeToken<Map<String, String>>(){}.getType());

            synchronized (this) {
                if (mTargetViewContents == null) {
                    mTargetViewContents = ret;
                }
            }

            CLog.v(TAG, "loadTargetViewContents: OK");
        } else {
            // migration from the shared Sp preferences
            SharedPreferences oldPrefs = Sp.get(mContext);
            if (oldPrefs.contains(TARGET_VIEW_CONTENTS_JSON)) {
                String json = oldPrefs.getString(TARGET_VIEW_CONTENTS_JSON, null);
                if (json != null) {
                    CLog.i(TAG, "migrating target view contents");
                    prefs.edit().putString(TARGET_VIEW_CONTENTS_JSON, json).apply();
                    oldPrefs.edit().remove(TARGET_VIEW_CONTENTS_JSON).apply();
                    loadTargetViewContents();
                }
            } else {
                CLog.w(TAG, "target view contents not found");
            }
        }
    }

    /**
     * Runs two blocking GETs whose failures are independent. One editor collects the JSON of each
     * response that returned 200 and parsed, and it is applied once at the end.
     */
    public void fetchOnBackgroundThread() {
        // calls must be running on the background thread
        CLog.v(TAG, "fetchOnBackgroundThread");
        PassThruRequester ptr = new PassThruRequester(mContext);
        SharedPreferences.Editor editor = mContext.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE).edit();

        // get_marketing_materials
        try {
            PassThruRequester.SynchronousResponse res = ptr.synchronousRequest(
                    PassThruRequester.REQUEST_METHOD.GET,
                    "/mobile/v3/get_marketing_materials",
                    null, null, null, true
            );
            if (res.httpCode == 200) {
                // Parsing comes before any state change, so a parse exception skips both the field
                // and the stored JSON.
                MarketingMaterials ret = gson().fromJson(res.response, new TypeToken<MarketingMaterials>(){}.getType());

                synchronized (this) {
                    mMaterials = ret;
                }

                editor.putString(MARKETING_MATERIALS_JSON, res.response);
                // Storing the version here is what ends isAppUpgrade returning true.
                editor.putString(APP_VERSION_KEY, mConfig.getAppVersion());
                CLog.v(TAG, "replaced marketing materials");
            } else {
                CLog.w(TAG, "fetchOnBackgroundThread get_marketing_materials httpCode=" + res.httpCode);
            }
        } catch (Exception e) {
            CLog.w(TAG, "fetchOnBackgroundThread get_marketing_materials " + e);
        }

        // get_target_view_contents
        if (mUserManager.isAuthenticated()) {
            try {
                PassThruRequester.SynchronousResponse res = ptr.synchronousRequest(
                        PassThruRequester.REQUEST_METHOD.GET,
                        "/mobile/v3/get_target_view_contents",
                        null, null, null, true
                );
                if (res.httpCode == 200) {
                    Map<String, String> ret = gson().fromJson(res.response, new TypeToken<Map<String, String>>() {
                    }.getType());

                    synchronized (this) {
                        mTargetViewContents = ret;
                    }

                    editor.putString(TARGET_VIEW_CONTENTS_JSON, res.response);
                    CLog.v(TAG, "replaced target view contents");
                } else {
                    CLog.w(TAG, "fetchOnBackgroundThread get_target_view_contents httpCode=" + res.httpCode);
                }
            } catch (Exception e) {
                CLog.w(TAG, "fetchOnBackgroundThread get_target_view_contents " + e);
            }
        }

        editor.apply();
    }

    public String resolveLocalText(int resourceId) {
        return mContext.getResources().getString(resourceId);
    }

    /**
     * Looks up the key extended with locale.toString(), then with locale.getLanguage(), then the
     * plain key; for fr_CA that tries a form with fr_CA, then one with fr, then the key as given.
     * Returns null when materials are not loaded or the key is absent.
     */
    public MarketingMaterial resolve(String key) {

        loadMarketingMaterials();
        MarketingMaterials materials;
        synchronized (this) {
            materials = mMaterials;

            if (materials == null) {
                CLog.e(TAG, "resolve key=" + key + " marketingMaterials does not exist");
                return null;
            }
        }
        // first, try more specific keys
        Locale locale = Locale.getDefault();
        if (locale != null) {
            String tmp = StringUtils2.newBuilderWith(key, ".").append(locale.toString()).toString();
            if (materials.getMaterials().containsKey(tmp)) {
                key = tmp;
            } else {
                tmp = StringUtils2.newBuilderWith(key, ".").append(locale.getLanguage()).toString();
                if (materials.getMaterials().containsKey(tmp)) {
                    key = tmp;
                }
            }
        }
        try {
            return materials.getMaterials().get(key);
        } catch (Exception e) {
            CLog.e(TAG, "Unable to fetch marketing material for key: {" + key + "}", e);
            return null;
        }
    }

    /**
     * Ready means materials are loaded and, for a signed-in user, target view contents are loaded
     * as well.
     */
    public synchronized boolean isReady() {
        // return true if ready to run
        return mMaterials != null && (!mUserManager.isAuthenticated() || mTargetViewContents != null);
    }

    /**
     * Returns null both when the map is unavailable and when the key is missing, logging an error
     * for each.
     */
    public String getTargetViewContent(String key) {
        loadTargetViewContents();

        Map<String, String> targetViewContents;
        synchronized (this) {
            targetViewContents = mTargetViewContents;

            if (targetViewContents == null) {
                CLog.e(TAG, "getTargetViewContent key=" + key + ": targetViewContents does not exist");
                return null;
            }
        }

        boolean exists = targetViewContents.containsKey(key);
        if (exists) {
            return targetViewContents.get(key);
        } else {
            CLog.e(TAG, "TargetViewContents missing key " + key);
            return null;
        }
    }

    /**
     * For a handle X it reads BADGE_SUMMARY_X, BADGE_ACHIEVED_ICON_X and BADGE_TITLE_X. A missing
     * key makes resolve return null, and the chained call throws; the catch then returns null, but
     * fields set before the failure stay set on the passed badge.
     */
    public Badge fill(Badge newBadge) {
        if (newBadge == null) return null;
        try {
            newBadge.summary = resolve("BADGE_SUMMARY_" + newBadge.handle).getText();
            newBadge.achievedUrl = resolve("BADGE_ACHIEVED_ICON_" + newBadge.handle).getUrl();
            newBadge.title = resolve("BADGE_TITLE_" + newBadge.handle).getText();
            return newBadge;
        } catch(NullPointerException e) {
            CLog.e(TAG, "badge fill " + e);
            return null;
        }
    }

    // Loads the cached contents and fetches them from the server when they are missing or
    // after an app upgrade. Must not be called on the main thread: it runs HTTP requests and disk IO.
    public void setupOnBackgroundThread() {
        // The periodic refresh is scheduled before any check, whatever the outcome.
        ServerContentRefreshService.getInstance().refreshPeriodic(mContext);

        loadMarketingMaterials();
        loadTargetViewContents();

        // isAppUpgrade runs only when isReady is true, so a not-ready cache fetches without
        // writing the upgrade flag or date.
        if (isReady() && !isAppUpgrade()) {
            return;
        }

        ConnectionManager cm = ConnectionManager.get(mContext);
        boolean netAvailable = cm.isAnyNetworkAvailable();
        if (netAvailable) {
            fetchOnBackgroundThread();
        } else {
            CLog.v(TAG, "setupOnBackgroundThread: no network");
            // With no network, the refresh service is asked to run right away instead.
            ServerContentRefreshService.getInstance().refreshNow(mContext);
        }
    }

    /**
     * Only the marketing materials are written back; target view contents are not saved here.
     */
    public void localSaveAfterDeregister() {
        MarketingMaterials materials;
        synchronized (this) {
            materials = mMaterials;
        }

        CLog.v(TAG, "localSaveAfterDeregister");

        // keeps the marketing materials in the prefs file
        if (materials != null) {
            saveToJson(MARKETING_MATERIALS_JSON, materials, new TypeToken<MarketingMaterials>(){}.getType());
        } else {
            CLog.w(TAG, "localSaveAfterDeregister null marketing materials");
        }
    }

    /**
     * Uses the same Gson settings as loadFromJson, so the stored value can be read back.
     */
    private void saveToJson(String key, Object value, Type type) {
        SharedPreferences.Editor editor = mContext.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE).edit();
        String json = gson().toJson(value, type);
        editor.putString(key, json).apply();
        AppUtils2.logVerbose("put k=", key, TAG);
    }
}
