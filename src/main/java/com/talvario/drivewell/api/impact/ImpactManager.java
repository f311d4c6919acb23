package com.talvario.drivewell.api.impact;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvario.drivewell.app.PassThroughManager;
import com.talvario.drivewell.app.UserContactsService;
import com.talvario.drivewell.common.util.SerializationUtilsKt;
import com.talvario.drivewell.features.crashAssist.data.model.CrashAssistConfig;
import com.talvario.drivewell.util.ConfigUtils;
import com.talvario.drivewell.util.StringUtilsKt;
import com.talvario.sdk.CLog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.joda.time.DateTime;

import java.util.List;

/**
 * The app side of crash assist: the crash-assist configuration (detection, notifications, timer,
 * demo mode, contact) and the impacts the user still has to answer. The newest impact is the
 * priority impact; an unanswered one may be kept as the retry impact and its notification repeated
 * every RETRY_INTERVAL_MINUTES, at most MAX_RETRIES times. An impact older than IMPACT_LIFETIME_MS
 * has expired. The impacts and the retry state are kept in shared preferences.
 */
public class ImpactManager {
    private static final String TAG = "ImpactManager";
    /**
     * The legacy crash-assist configuration (same form as the crash-assist one). The screens take
     * this manager's settings only where the crash-assist configuration (mobileui:crash_assist_config)
     * is off, so the two are kept under different keys.
     */
    static final String CONFIG_KEY = "mobileui:impact_config";
    static final String PREFS = "impact_manager";
    static final String KEY_PRIORITY = "priority_impact";
    static final String KEY_RETRY = "retry_impact";
    static final String KEY_RETRIES = "retries";
    static final String KEY_LAST_NOTIFICATION = "last_notification_ms";
    static final String KEY_VERIFIED = "verified_";
    static final int RETRY_INTERVAL_MINUTES = 15;
    static final int MAX_RETRIES = 3;
    static final long IMPACT_LIFETIME_MS = 24L * 60 * 60 * 1000;
    /** The app server's route that takes the user's answer to an impact. */
    static final String VERIFY_IMPACT_PATH = "/mobile/v3/verify_impact";

    private static ImpactManager sInstance;

    private final SharedPreferences mPrefs;
    private final Gson mGson = new Gson();
    private CrashAssistConfig mConfig;

    ImpactManager(Context context) {
        mPrefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized ImpactManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ImpactManager(context.getApplicationContext());
        }
        return sInstance;
    }

    // ---------------------------------------------------------------- configuration

    /** Reads the crash-assist configuration again; a missing or unreadable one gives the defaults. */
    public synchronized void refreshConfig(Context context) {
        mConfig = readConfig();
    }

    private synchronized CrashAssistConfig config() {
        if (mConfig == null) {
            mConfig = readConfig();
        }
        return mConfig;
    }

    private static CrashAssistConfig readConfig() {
        String json = ConfigUtils.getConfigValue(CONFIG_KEY, "");
        if (json != null && !json.isEmpty()) {
            try {
                return SerializationUtilsKt.getJson().decodeFromString(CrashAssistConfig.Companion.serializer(), StringUtilsKt.replaceSingleQuotes(json));
            } catch (Exception e) {
                CLog.e(TAG, "Unable to decode crash assist config: " + json, e);
            }
        }
        return new CrashAssistConfig();
    }

    private static boolean isTrue(Boolean value) {
        return Boolean.TRUE.equals(value);
    }

    public boolean isDetectionEnabled() {
        return isTrue(config().getEnabled());
    }

    public boolean isNotificationsEnabled() {
        return isTrue(config().getEnableLocalNotification());
    }

    public boolean isDemoModeEnabled() {
        return isTrue(config().getDemoMode());
    }

    public boolean showImpactId() {
        return isTrue(config().getShowImpactId());
    }

    public boolean isCrashAssistDashCardEnabled() {
        return isDetectionEnabled() && isTrue(config().getShowDashboardCard());
    }

    /** Flows that escalate (emergency services or tow) count down before they call. */
    public boolean isTimerLayoutEnabled() {
        CrashAssistConfig.FlowType flowType = config().getFlowType();
        return flowType != null && flowType != CrashAssistConfig.FlowType.NO_ESCALATION_OR_FNOL;
    }

    public int getCrashAssistCallbackTimerValue() {
        Integer secs = config().getTimerCountdownSecs();
        return secs != null ? secs : 0;
    }

    /** The user may switch crash assist off in the settings when the opt-out is configured. */
    public boolean isCrashAssistSettingEnabled() {
        CrashAssistConfig.OptOutConfig optOut = config().getOptOutConfig();
        return optOut != null && isTrue(optOut.getEnabled());
    }

    /** The configuration key of the survey shown when the user opts out. */
    public String getSurveyConfig() {
        CrashAssistConfig.OptOutConfig optOut = config().getOptOutConfig();
        if (optOut == null || optOut.getSurveyConfig() == null) {
            return null;
        }
        return optOut.getSurveyConfig().getContentKey();
    }

    public boolean isImpactMenuEnabled() {
        return isDetectionEnabled() && hasTabMenu(CrashAssistConfig.TabMenu.crashAssist);
    }

    public boolean isMoreMenuCrashAssistRequirementsEnabled() {
        return isDetectionEnabled() && hasTabMenu(CrashAssistConfig.TabMenu.crashAssistRequirements);
    }

    private boolean hasTabMenu(CrashAssistConfig.TabMenu item) {
        List<List<CrashAssistConfig.TabMenu>> order = config().getScreenItemsOrder();
        if (order != null) {
            for (List<CrashAssistConfig.TabMenu> row : order) {
                if (row != null && row.contains(item)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The crash-assist contact the app offers to add to the device contacts. */
    public UserContactsService.ContactInfo getContactInfo() {
        CrashAssistConfig.CrashAssistContact contact = config().getCrashAssistContact();
        if (contact == null) {
            contact = new CrashAssistConfig.CrashAssistContact();
        }
        return new UserContactsService.ContactInfo(contact.getContactName(), contact.getContactNumber(), contact.getContactProfilePhoto());
    }

    // ---------------------------------------------------------------- impacts

    public Impact impactFromJson(String json) {
        try {
            return mGson.fromJson(json, Impact.class);
        } catch (Exception e) {
            CLog.e(TAG, "Unreadable impact: " + json, e);
            return null;
        }
    }

    public boolean isValidImpact(Impact impact) {
        return impact != null && impact.getId() > 0 && impact.getTimestamp() > 0;
    }

    /** True when the impact is already the priority or the retry impact. */
    public synchronized boolean isExistingImpact(Impact impact) {
        return sameImpact(impact, getPriorityImpact()) || sameImpact(impact, getRetryImpact());
    }

    private static boolean sameImpact(Impact a, Impact b) {
        return a != null && b != null && a.getId() == b.getId();
    }

    /**
     * Makes the impact the priority impact. Returns true when it replaced an older one (the retry
     * cycle then starts again).
     */
    public synchronized boolean offerImpact(Impact impact) {
        Impact previous = getPriorityImpact();
        putImpact(KEY_PRIORITY, impact);
        return previous != null || getRetryImpact() != null;
    }

    public synchronized boolean hasImpact() {
        Impact impact = getPriorityImpact();
        return impact != null && !isExpiredImpact(impact);
    }

    public synchronized Impact getPriorityImpact() {
        return readImpact(KEY_PRIORITY);
    }

    public synchronized Impact getRetryImpact() {
        return readImpact(KEY_RETRY);
    }

    public synchronized boolean hasRetryImpact() {
        Impact impact = getRetryImpact();
        return impact != null && !isExpiredImpact(impact);
    }

    /** Moves the impact from the priority slot to the retry slot. */
    public synchronized void addRetryImpact(Impact impact) {
        putImpact(KEY_RETRY, impact);
        if (sameImpact(impact, getPriorityImpact())) {
            mPrefs.edit().remove(KEY_PRIORITY).apply();
        }
    }

    /** The retry impact becomes the priority impact again; one more retry is counted. */
    public synchronized Impact retryImpact() {
        Impact impact = getRetryImpact();
        if (impact != null) {
            putImpact(KEY_PRIORITY, impact);
            mPrefs.edit().remove(KEY_RETRY).putInt(KEY_RETRIES, getRetries() + 1).apply();
        }
        return impact;
    }

    public synchronized void removeImpact(Impact impact) {
        SharedPreferences.Editor editor = mPrefs.edit();
        if (sameImpact(impact, getPriorityImpact())) {
            editor.remove(KEY_PRIORITY);
        }
        if (sameImpact(impact, getRetryImpact())) {
            editor.remove(KEY_RETRY);
        }
        editor.apply();
    }

    public boolean isExpiredImpact(Impact impact) {
        return impact == null || System.currentTimeMillis() - impact.getTimestamp() > IMPACT_LIFETIME_MS;
    }

    /**
     * Stores the user's answer (true: the impact was a crash), closes the impact and sends the
     * answer to the app server through the pass-through requester.
     */
    public synchronized void verifyImpact(Impact impact, boolean yesOrNo) {
        if (impact == null) {
            return;
        }
        CLog.i(TAG, "impact " + impact.getId() + " verified: " + yesOrNo);
        mPrefs.edit().putBoolean(KEY_VERIFIED + impact.getId(), yesOrNo).apply();
        removeImpact(impact);
        JsonObject answer = new JsonObject();
        answer.addProperty("impact_id", impact.getId());
        answer.addProperty("user_verified", yesOrNo);
        PassThroughManager.get().postAppServerData(VERIFY_IMPACT_PATH, answer.toString(), null, null, new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(String response) {
                CLog.i(TAG, "impact " + impact.getId() + " answer sent");
            }

            @Override
            public void onError(Throwable e) {
                CLog.e(TAG, "impact " + impact.getId() + " answer not sent", e);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    // ---------------------------------------------------------------- retries

    public boolean isRetryEnabled() {
        return isNotificationsEnabled();
    }

    public synchronized int getRetries() {
        return mPrefs.getInt(KEY_RETRIES, 0);
    }

    public synchronized void resetRetries() {
        mPrefs.edit().putInt(KEY_RETRIES, 0).apply();
    }

    public synchronized boolean reachedMaxRetries() {
        return getRetries() >= MAX_RETRIES;
    }

    /** Minutes until the next reminder, or -1 when no reminder is due any more. */
    public synchronized int getCurrentRetryIntervalMinutes() {
        return !isRetryEnabled() || reachedMaxRetries() ? -1 : RETRY_INTERVAL_MINUTES;
    }

    public synchronized void setLastImpactNotificationTime(DateTime time) {
        mPrefs.edit().putLong(KEY_LAST_NOTIFICATION, time.getMillis()).apply();
    }

    public synchronized DateTime getLastImpactNotificationTime() {
        long millis = mPrefs.getLong(KEY_LAST_NOTIFICATION, -1L);
        return millis < 0 ? null : new DateTime(millis);
    }

    private Impact readImpact(String key) {
        String json = mPrefs.getString(key, null);
        return json == null ? null : impactFromJson(json);
    }

    private void putImpact(String key, Impact impact) {
        mPrefs.edit().putString(key, mGson.toJson(impact)).apply();
    }
}
