package com.talvario.drivewell.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.talvario.drivewell.app.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The safety reminder the dashboard opens: due until shown, then again on a later day. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SafetyReminderControllerTest {

    @Test
    public void dueUntilShownTodayAndAgainOnALaterDay() {
        Context context = ApplicationProvider.getApplicationContext();
        SafetyReminderController controller = SafetyReminderController.getInstance();
        assertTrue(controller.shouldShowSafetyReminder(context));
        controller.setSafetyReminderLastShown(context);
        assertFalse(controller.shouldShowSafetyReminder(context));
        AppPrefs.get(context).edit().putLong(SafetyReminderController.PREF_SAFETY_REMINDER_LAST_SHOWN,
                System.currentTimeMillis() - 2L * 24 * 60 * 60 * 1000).apply();
        assertTrue(controller.shouldShowSafetyReminder(context));
    }
}
