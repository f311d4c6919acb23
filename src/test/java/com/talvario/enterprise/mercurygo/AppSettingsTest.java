package com.talvario.enterprise.mercurygo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.talvario.drivewell.R;
import com.talvario.drivewell.app.AppModelActivity;
import com.talvario.drivewell.app.AppPrefs;
import com.talvario.drivewell.app.DwService;
import com.talvario.drivewell.app.ServiceNotificationReceiver;
import com.talvario.drivewell.app.SettingsFragment;
import com.talvario.sdk.UserManager;
import com.talvario.sdk.internal.nonstart.NonStartManagerInterface;
import com.talvario.sdk.types.NonStartReasons;
import com.talvario.sdk.util.Sp;

import java.util.ArrayList;
import java.util.List;


import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The more tab lists its entries; its Settings entry opens the settings screen,
 * where the units switch stores the preferred unit, the suspend choice puts recording on standby until the time it
 * shows (the standby's alarm, through the manifest's receiver, ends it; under the unified detector neither starts the
 * legacy detection's trip service) and Deauthorize logs the device out with the
 * server (through the SDK's pass-through) and clears the SDK's data on the device.
 */
@Config(instrumentedPackages = "com.talvario.enterprise.mercurygo.AppSettingsTest")
public class AppSettingsTest extends AppTest {
    @Test
    public void moreMenuSettingsUnitsAndLogout() throws Exception {
        DwApp main = startLoggedIn();
        TabLayout tabLayout = tabs(main).getView().findViewById(R.id.sliding_tabs);
        tabLayout.getTabAt(4).view.performClick();
        idle();

        // the more menu lists the screens this user may open, settings last
        ListView list = tabs(main).getSelectedFragment().getView().findViewById(R.id.ListViewMore);
        List<String> entries = new ArrayList<>();
        View settingsRow = null;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            entries.add(((TextView) row.findViewById(R.id.text)).getText().toString());
            settingsRow = row;
        }
        assertTrue(entries.toString(), entries.contains("Profile") && entries.contains("Leaderboard"));
        assertEquals("Settings", entries.get(entries.size() - 1));
        settingsRow.performClick();
        idle();
        assertTrue(screen(main) instanceof SettingsFragment);

        // the units switch stores miles as the preferred unit
        assertFalse(AppPrefs.get().getBoolean(AppModelActivity.PREF_SHOW_MILES, false));
        screenView(main, R.id.settings_miles_toggle).performClick();
        assertTrue(AppPrefs.get().getBoolean(AppModelActivity.PREF_SHOW_MILES, false));

        // the suspend choice of 4 hours pauses recording until the time shown, and the standby's notification says
        // for how long; the standby's alarm ends it
        NonStartManagerInterface nonStart = com.talvario.sdk.SdkComponentImpl.getInstance().getNonStartManager();
        Spinner suspend = (Spinner) screenView(main, R.id.settings_suspend_spinner);
        assertEquals("4 hours", suspend.getAdapter().getItem(4).toString());
        suspend.setSelection(4);
        AppStartTest.idleUntil(() -> nonStart.getNonStartReasons().contains(NonStartReasons.STANDBY_ENABLED));
        assertTrue(nonStart.getNonStartReasons().contains(NonStartReasons.STANDBY_ENABLED));
        TextView until = (TextView) screenView(main, R.id.settings_suspend_end_date);
        assertEquals(View.VISIBLE, until.getVisibility());
        assertTrue(until.getText().toString(), until.getText().toString().startsWith("Recording paused until "));
        ShadowAlarmManager.ScheduledAlarm end = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        assertTrue(end.getTriggerAtMs() > System.currentTimeMillis() + 239 * 60_000L);
        AppStartTest.idleUntil(() -> standbyNotification() != null);
        assertEquals("Recording is paused for 240 minutes",
                standbyNotification().extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        end.operation.send();
        AppStartTest.idleUntil(() -> !nonStart.getNonStartReasons().contains(NonStartReasons.STANDBY_ENABLED));
        assertFalse(nonStart.getNonStartReasons().contains(NonStartReasons.STANDBY_ENABLED));
        // under the unified detector neither change started the legacy detection's trip service
        assertTrue(shadowOf(app).getAllStartedServices().stream().noneMatch(started -> started.getComponent() != null
                && DwService.class.getName().equals(started.getComponent().getClassName())));

        // Deauthorize, confirmed, ends the session on the server and on the device
        screenView(main, R.id.settings_deauthorize_btn).performClick();
        idle();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppStartTest.idleUntil(() -> !UserManager.get(app).isAuthenticated());
        assertFalse(UserManager.get(app).isAuthenticated());
        assertTrue(server.received().stream().anyMatch(r -> "/mobile/v3/deauthorize_device".equals(r.path)
                && r.bodyText().contains("device_id")));
        // the SDK's preferences, the standby chosen above among them, are cleared
        AppStartTest.idleUntil(() -> !Sp.get(app).contains("standby_duration_minutes"));
        assertFalse(Sp.get(app).contains("standby_duration_minutes"));
    }

    private Notification standbyNotification() {
        return shadowOf(app.getSystemService(NotificationManager.class))
                .getNotification(ServiceNotificationReceiver.STANDBY_MODE_NOTIFICATION_ID);
    }
}
