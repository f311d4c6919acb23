package com.talvario.enterprise.mercurygo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.talvario.drivewell.R;
import com.talvario.drivewell.app.AppModelActivity;
import com.talvario.drivewell.app.AppPrefs;
import com.talvario.drivewell.app.SettingsFragment;
import com.talvario.sdk.UserManager;

import java.util.ArrayList;
import java.util.List;


import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * P10-39, P10-13: the more tab lists its entries; its Settings entry opens the settings screen, where the units
 * switch stores the preferred unit and Deauthorize logs the device out with the server.
 */
@Config(instrumentedPackages = "com.talvario.enterprise.mercurygo.AppSettingsTest")
public class AppSettingsTest extends AppTest {
    @Test
    public void moreMenuSettingsUnitsAndLogout() throws Exception {
        DwApp main = startLoggedIn();
        TabLayout tabLayout = tabs(main).getView().findViewById(R.id.sliding_tabs);
        tabLayout.getTabAt(4).view.performClick();
        idle();

        // P10-39: the more menu lists the screens this user may open, settings last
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

        // P10-13: the units switch stores miles as the preferred unit
        assertFalse(AppPrefs.get().getBoolean(AppModelActivity.PREF_SHOW_MILES, false));
        screenView(main, R.id.settings_miles_toggle).performClick();
        assertTrue(AppPrefs.get().getBoolean(AppModelActivity.PREF_SHOW_MILES, false));

        // P10-13: Deauthorize, confirmed, ends the session on the server and on the device
        screenView(main, R.id.settings_deauthorize_btn).performClick();
        idle();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppStartTest.idleUntil(() -> !UserManager.get(app).isAuthenticated());
        assertFalse(UserManager.get(app).isAuthenticated());
        assertTrue(server.received().stream().anyMatch(r -> "/mobile/v3/deauthorize_device".equals(r.path)
                && r.bodyText().contains("device_id")));
    }
}
