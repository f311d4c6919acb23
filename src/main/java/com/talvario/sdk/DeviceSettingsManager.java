/*
 * Keeps device-level settings in the default SharedPreferences and asks Syncher to send them to
 * the server when they change, but only while the model is authenticated. On registerBus, it
 * compares the current display language with the stored DISPLAY_LOCALE and schedules a sync if
 * they differ or if a marker key is missing. The gyroscope check caches its hardware result in
 * "pref_has_gyroscope". Each notification setter triggers a sync only when Sp.putSharedPreference
 * returns true.
 */
package com.talvario.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.talvario.sdk.types.AuthStateChange;
import com.talvario.sdk.util.Sp;
import com.talvario.sdk.util.StringUtils;

import java.util.List;

public class DeviceSettingsManager extends AbstractManager {

    public DeviceSettingsManager(Model model) {
        super(model);
    }

    private void scheduleDeviceSettingsSync() {
        // Every sync request is dropped while unauthenticated, so callers need not check
        // authentication themselves.
        if (! model.isAuthenticated()) {
            CLog.i("DeviceSettingsManager","schedule: NOAUTH");
            return;
        }
        Syncher.get(model.getContext()).sendDeviceSettings(new SyncCallback() {
            @Override
            public void finished(boolean needsReschedule) {
                CLog.i("DeviceSettingsManager", "schedule: finished needsReschedule=" + needsReschedule);
            }
        });
    }

    private void updateDeviceSettingsIfNeeded() {
        String displayLocale = StringUtils.getLanguage();
        boolean isSentDataMissing = false;
        // check if the locale has changed
        SharedPreferences sp = Sp.get();
        // A missing locale or scheduled marker means nothing has been sent yet, as on a fresh
        // install.
        if ( !sp.contains("DISPLAY_LOCALE") || !sp.contains("update_device_settings_scheduled") ) {
            isSentDataMissing = true;
        }
        // For example, stored "en" and current "de" logs the change, schedules a sync and stores
        // "de". An absent key compares as "" and so always triggers.
        if (!displayLocale.equals(sp.getString("DISPLAY_LOCALE", ""))) {
            CLog.i("DeviceSettingsManager", "User changed language="+displayLocale);
            isSentDataMissing = true;
        }

        // The locale is stored right after the sync is queued, without waiting for it to finish,
        // so a failed send is not retried here.
        if (isSentDataMissing) {
            scheduleDeviceSettingsSync();
            SharedPreferences spGet = Sp.get(model.getContext());
            SharedPreferences.Editor editor = spGet.edit();
            editor.putString("DISPLAY_LOCALE", StringUtils.getLanguage());
            editor.putBoolean("update_device_settings_scheduled", true);
            editor.apply();
        }
    }

    @Override
    public void registerBus() {
        super.registerBus();

        // Unauthenticated users skip the locale check; onAuthStateChange covers the later login.
        if (!model.isAuthenticated()) return;

        // send the current locale to the server if it changed or was never sent
        updateDeviceSettingsIfNeeded();
    }

    public boolean hasGyro() {
        // The sensor list is queried only once. Afterwards, the cached preference is returned, and
        // the default is used only if that key disappears between the two reads.
        if (!Sp.get().contains("pref_has_gyroscope")) {
            // do we have hardware to record sensor data?
            SensorManager sensorManager = (SensorManager)
                    model.getContext().getSystemService(Context.SENSOR_SERVICE);
            List<Sensor> sensorList = sensorManager.getSensorList(Sensor.TYPE_GYROSCOPE);
            // A null or empty gyroscope list yields false, which is cached just like true.
            boolean hasGyroscope = sensorList!=null && sensorList.size()>0;
            CLog.v("DeviceSettingsManager", "hasGyro=" + hasGyroscope);
            Sp.putSharedPreference("pref_has_gyroscope", hasGyroscope, "DeviceSettingsManager");
            return hasGyroscope;
        } else {
            return Sp.get().getBoolean("pref_has_gyroscope", DeviceSettingsConstants.PREF_HAS_GYROSCOPE_DEFAULT);
        }
    }

    public boolean isNotifyOnNewBadge() {
        // The notification preferences default to true when the user has never set them.
        return Sp.get().getBoolean("pref_push_new_badge", true);
    }

    public boolean isNotifyOnNewFriendRequests() {
        return Sp.get().getBoolean("pref_push_friend_requests", true);
    }

    public boolean isNotifyOnNewResults() {
        return Sp.get().getBoolean("pref_push_new_results", true);
    }

    @com.squareup.otto.Subscribe
    public void onAuthStateChange(AuthStateChange v) {
        CLog.v("DeviceSettingsManager","onAuthStateChange "+v);
        switch(v) {
            case AUTHENTICATED:
                // Runs only when the gyroscope preference is absent, which acts as a first-login
                // marker: it caches the sensor result and sends the settings once. Other auth
                // states are ignored.
                if (!Sp.get().contains("pref_has_gyroscope")) {
                    hasGyro(); // ensure correct value is set
                    scheduleDeviceSettingsSync();
                }
                break;
        }
    }

    public void setFirebaseId(String v) {
        if (!model.isAuthenticated()) {
            CLog.w("DeviceSettingsManager","setFirebaseId: NOAUTH");
            return;
        }
        // The push token is logged only in shortened form, and a sync is scheduled only when the
        // put reports success.
        if (Sp.putSharedPreference("push_token_local", v, "DeviceSettingsManager")) {
            CLog.i("DeviceSettingsManager", "setFirebaseId " + StringUtils.getShortenedString(v));
            scheduleDeviceSettingsSync();
        }
    }

    public void setNotifyOnNewBadge(boolean v) {
        CLog.v("DeviceSettingsManager", "setNotifyOnNewBadge v=" + v);
        if (Sp.putSharedPreference("pref_push_new_badge", v, "DeviceSettingsManager")) {
            scheduleDeviceSettingsSync();
        }
    }

    public void setNotifyOnNewFriendRequests(boolean v) {
        CLog.v("DeviceSettingsManager", "setNotifyOnNewFriendRequests v=" + v);
        if (Sp.putSharedPreference("pref_push_friend_requests", v, "DeviceSettingsManager")) {
            scheduleDeviceSettingsSync();
        }
    }

    public void setNotifyOnNewResults(boolean v) {
        CLog.v("DeviceSettingsManager", "setNotifyOnNewResults v=" + v);
        if (Sp.putSharedPreference("pref_push_new_results", v, "DeviceSettingsManager")) {
            scheduleDeviceSettingsSync();
        }
    }
}
