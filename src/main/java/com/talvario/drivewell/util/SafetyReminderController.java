/*
 * Shows the safety reminder at most once per calendar day. setSafetyReminderLastShown stores the
 * current time in the app preferences, and shouldShowSafetyReminder compares the day of that
 * stored time with today.
 */
package com.talvario.drivewell.util;

import android.content.Context;

import com.talvario.drivewell.app.AppPrefs;

import java.util.Calendar;

/**
 * Keeps when the safety reminder screen was last shown; the reminder is due again on a later
 * calendar day.
 */
public class SafetyReminderController {
    static final String PREF_SAFETY_REMINDER_LAST_SHOWN = "PREF_SAFETY_REMINDER_LAST_SHOWN";

    private static SafetyReminderController sInstance;

    public static synchronized SafetyReminderController getInstance() {
        if (sInstance == null) {
            sInstance = new SafetyReminderController();
        }
        return sInstance;
    }

    public void setSafetyReminderLastShown(Context context) {
        AppPrefs.get(context).edit().putLong(PREF_SAFETY_REMINDER_LAST_SHOWN, System.currentTimeMillis()).apply();
    }

    public boolean shouldShowSafetyReminder(Context context) {
        long lastShown = AppPrefs.get(context).getLong(PREF_SAFETY_REMINDER_LAST_SHOWN, 0L);
        // A missing stored time reads as 0, so a reminder that was never shown is due at once.
        if (lastShown <= 0L) {
            return true;
        }
        Calendar last = Calendar.getInstance();
        last.setTimeInMillis(lastShown);
        Calendar now = Calendar.getInstance();
        // The year and the day of the year are both compared, so day 5 of one year and day 5 of
        // the next year count as different days.
        return now.get(Calendar.YEAR) != last.get(Calendar.YEAR)
                || now.get(Calendar.DAY_OF_YEAR) != last.get(Calendar.DAY_OF_YEAR);
    }
}
