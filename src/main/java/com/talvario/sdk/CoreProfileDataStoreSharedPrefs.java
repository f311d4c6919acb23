/*
 * Persists the user's core profile in SharedPreferences and reads it back, through a single
 * instance that get() creates on the first call. set() compares an incoming CoreProfile with the
 * stored values and writes only the fields that changed, in one editor. When the recording start
 * or expiration date changes, it also clears the two "logged" flags, so hasLogged* later returns
 * the caller's default. The setLogged methods can then record the new dates as logged. The email
 * and the "enable_off_duty_schedule" flag are written in separate commits after the main editor.
 */
package com.talvario.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvario.drivewell.app.AppLogUtils;
import com.talvario.sdk.security.SecretsProvider;
import com.talvario.sdk.types.Configuration;
import com.talvario.sdk.types.CoreProfile;
import com.talvario.sdk.util.Sp;

import java.util.Date;

public class CoreProfileDataStoreSharedPrefs implements CoreProfileDataStore {
    protected static final String PUBLIC_USER_ID_KEY = "short_user_id";
    private static final String START_RECORDING_DATE_KEY = "START_RECORDING_DATE_KEY";
    private static final String START_RECORDING_DATE_LOGGED_KEY = "START_RECORDING_DATE_LOGGED_KEY";
    private static final String EXPIRATION_DATE_LOGGED = "EXPIRATION_DATE_LOGGED";
    private static final String PROFILE_EXPIRATION_TS = "com.talvario.drivewell.PROFILE_EXPIRATION_TS";
    private static final String PROFILE_USER_EMAIL_KEY = "com.talvario.drivewell.PROFILE_USER_EMAIL_KEY";
    private final SecretsProvider secretsProvider;
    private final SharedPreferences preferences;
    private final Configuration configuration;

    public CoreProfileDataStoreSharedPrefs(SecretsProvider secretsProvider, SharedPreferences preferences, Configuration configuration) {
        this.secretsProvider = secretsProvider;
        this.preferences = preferences;
        this.configuration = configuration;
    }

    /**
     * Writes the flag only when configuration.isFleetUser() differs from isFleet, so a matching
     * value costs no disk write.
     */
    private void changeIsFleetAccountIfNecessary(boolean isFleet) {
        boolean fleetUser = configuration.isFleetUser();
        if(fleetUser == isFleet) {
            CLog.v("UserManager", "changeIsFleetAccountIfNecessary: no change");
            return;
        }
        CLog.i("UserManager", "setFleetUser " + isFleet);
        preferences.edit().putBoolean("enable_off_duty_schedule", isFleet).apply();
    }

    private static CoreProfileDataStore instance;

    /**
     * This method provides an instance of CoreProfileDataStore.
     * Uses the instance field to return existing instance if available or
     * create new one.
     *
     * @param context The context
     * @param secretsProvider The provider of the user secret
     * @param preferences The shared preferences store the settings data
     * @param configuration The app configuration settings
     * @return The instance of CoreProfileDataStore
     */
    public static synchronized CoreProfileDataStore get(Context context,
                                                        SecretsProvider secretsProvider,
                                                        SharedPreferences preferences ,
                                                        Configuration configuration) {
        // Arguments are used only when the instance is created. Later calls return that same
        // instance and ignore the arguments passed, and context is never used.
        if (instance == null) {
            instance = new CoreProfileDataStoreSharedPrefs(secretsProvider, preferences, configuration);
        }

        return instance;
    }

    @Override
    public long getExpirationTimeStamp() {
        // Returns 0 when nothing is stored; use isExpirationTimeStampAvailable() to tell "absent"
        // from a stored 0.
        return preferences.getLong(PROFILE_EXPIRATION_TS, 0);
    }

    @Override
    public long getRecordingStartDate() {
        return preferences.getLong(START_RECORDING_DATE_KEY, 0);
    }

    @Override
    public String getUserEmail() {
        return preferences.getString(PROFILE_USER_EMAIL_KEY, null);
    }

    @Override
    public boolean hasLoggedExpirationDate(boolean defaultValue) {
        // After set() detects changed dates, this flag is removed, so the caller's defaultValue is
        // returned until setExpirationDateLogged() is called.
        return preferences.getBoolean(EXPIRATION_DATE_LOGGED, defaultValue);
    }

    @Override
    public boolean hasLoggedRecordingStartDate(boolean defaultValue) {
        return preferences.getBoolean(START_RECORDING_DATE_LOGGED_KEY, defaultValue);
    }

    @Override
    public boolean isExpirationTimeStampAvailable() {
        return preferences.contains(PROFILE_EXPIRATION_TS);
    }

    @Override
    public boolean isRecordingStartDateAvailable() {
        return preferences.contains(START_RECORDING_DATE_KEY);
    }

    @Override
    public synchronized void set(CoreProfile profile) {
        CLog.v("UserManager", "set profile start saving profile " + profile);
        SharedPreferences.Editor editor = preferences.edit();
        // save user ID if not already present
        if (!preferences.contains(PUBLIC_USER_ID_KEY)) {
            if (secretsProvider.getUserSecret() != null) {
                editor.putLong(PUBLIC_USER_ID_KEY, profile.shortUserId);
            }
        }

        // save recording date
        boolean termsChanged = false;
        if (profile.startRecordingDate!=null) {
            long sd = profile.startRecordingDate.getTime();
            // The -1 default makes an absent key always count as a change. For example, stored
            // 1000 and new 1000 means no write; nothing stored and new 1000 means a write plus
            // termsChanged.
            if (sd!=preferences.getLong(START_RECORDING_DATE_KEY, -1)) {
                editor.putLong(START_RECORDING_DATE_KEY, sd);
                termsChanged = true;
            }
        }

        // save expiration date
        if (profile.expirationDate!=null) {
            long ed = profile.expirationDate.getTime();
            if (ed!=preferences.getLong(PROFILE_EXPIRATION_TS, -1)) {
                editor.putLong(PROFILE_EXPIRATION_TS, ed);
                termsChanged = true;
            }
        } else if (preferences.getLong(PROFILE_EXPIRATION_TS, -1) != -1) {
            //If the expiration date was present before and now it doesn't.
            CLog.i("UserManager", "Expiration date removed for user");
            editor.remove(PROFILE_EXPIRATION_TS);
            termsChanged = true;
        }


        // Clearing both flags makes callers that check hasLogged* see the new dates as not yet
        // logged.
        if (termsChanged) {
            CLog.i("UserManager", "startRecordingDate=" + profile.startRecordingDate + " expirationDate=" + profile.expirationDate);
            editor.remove(START_RECORDING_DATE_LOGGED_KEY);
            editor.remove(EXPIRATION_DATE_LOGGED);
        }

        // A null email leaves any stored email untouched; only setUserEmail(null) deletes it.
        if (profile.email != null) {
            setUserEmail(profile.email);
        }

        // apply() makes the edits visible in memory at once and writes them to disk
        // asynchronously.
        editor.apply();

        // if the server has no opinion, use false
        if (profile.getDriveRecordingSchedule!=null) {
            changeIsFleetAccountIfNecessary(profile.getDriveRecordingSchedule);
        } else {
            changeIsFleetAccountIfNecessary(false);
        }
        CLog.v("UserManager", "set profile end");
    }

    @Override
    public void setExpirationDateLogged(boolean logged) {
        preferences.edit().putBoolean(EXPIRATION_DATE_LOGGED, logged).apply();
    }

    @Override
    public void setRecordingStartLogged(boolean logged) {
        preferences.edit().putBoolean(START_RECORDING_DATE_LOGGED_KEY, logged).apply();
    }

    @Override
    public void setUserEmail(String email) {
        AppLogUtils.logVerbose("setUserEmail ", email, "UserManager");
        if (email == null) {
            Sp.deleteSharedPreference(preferences, PROFILE_USER_EMAIL_KEY, "UserManager");
        } else {
            Sp.putSharedPreference(preferences, PROFILE_USER_EMAIL_KEY, email, "UserManager");
        }
    }
}
