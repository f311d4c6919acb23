package com.talvario.enterprise.mercurygo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvario.drivewell.R;
import com.talvario.drivewell.app.ContactUsByEmailFragment;
import com.talvario.drivewell.app.DwApplication;
import com.talvario.drivewell.app.HelpFragment;
import com.talvario.drivewell.app.SettingsFragment;
import com.talvario.drivewell.app.accountdeletion.AccountDeletionBrickWallFragment;
import com.talvario.drivewell.app.accountdeletion.AccountDeletionRequestFragment;

import java.util.List;

import appserver.ContentApi;
import appserver.SupportApi;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * From the more tab, Help and its Contact us form send the user's support request to the server;
 * then Settings' account deletion row (the company configuration enables it) sends the deletion request and the
 * app shows the deletion brick wall.
 */
@Config(instrumentedPackages = "com.talvario.enterprise.mercurygo.AppSupportTest")
public class AppSupportTest extends AppTest {
    @Test
    public void supportRequestThenAccountDeletion() throws Exception {
        JsonObject config = JsonParser.parseString(((DwApplication) app).mClientConfigManager.getActiveConfiguration().toJson())
                .getAsJsonObject();
        // The value is stored as a JSON string, not a nested object.
        config.addProperty(app.getString(R.string.account_deletion_config), "{\"enabled\":true}");
        // This is served before startLoggedIn, so the company configuration fetched during the
        // splash screen already contains the deletion entry, and Settings can show its row.
        ContentApi.of(server).setUiConfiguration(config.toString());
        DwApp main = startLoggedIn();
        TabLayout tabLayout = tabs(main).getView().findViewById(R.id.sliding_tabs);
        // Index 4 is the fifth tab, which is the more tab in the default order that AppTabsTest
        // checks.
        tabLayout.getTabAt(4).view.performClick();
        idle();

        // Help, Contact us, the request typed and sent
        moreEntry(main, "Help").performClick();
        idle();
        assertTrue(screen(main) instanceof HelpFragment);
        screenView(main, R.id.help_contact_us).performClick();
        idle();
        assertTrue(screen(main) instanceof ContactUsByEmailFragment);
        ((TextView) screenView(main, R.id.email_body)).setText("The app does not record my trips");
        shadowOf(main).clickMenuItem(R.id.action_done);
        // The app sends on background threads, so this polls in real time for up to 10 s, not just
        // until the looper is idle.
        AppStartTest.idleUntil(() -> !SupportApi.of(server).emails().isEmpty());
        List<JsonObject> emails = SupportApi.of(server).emails();
        assertEquals(1, emails.size());
        assertEquals(EMAIL, emails.get(0).get("email").getAsString());
        // Only the prefix is checked, so text the app appends after the typed body does not fail
        // the test.
        assertTrue(emails.get(0).get("body").getAsString().startsWith("The app does not record my trips"));

        // Settings, the account deletion row, the request confirmed: the server has it, the brick wall shows
        main.showFragment("TabFragment");
        AppStartTest.idleUntil(() -> tabs(main).isResumed());
        ((TabLayout) tabs(main).getView().findViewById(R.id.sliding_tabs)).getTabAt(4).view.performClick();
        idle();
        moreEntry(main, "Settings").performClick();
        idle();
        assertTrue(screen(main) instanceof SettingsFragment);
        screenView(main, R.id.settings_account_deletion_card).performClick();
        idle();
        assertTrue(screen(main) instanceof AccountDeletionRequestFragment);
        screenView(main, R.id.account_deletion_request_button).performClick();
        idle();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppStartTest.idleUntil(() -> screen(main) instanceof AccountDeletionBrickWallFragment);
        assertTrue(screen(main) instanceof AccountDeletionBrickWallFragment);
        // Two entries: the support email from earlier plus the deletion request.
        assertEquals(2, SupportApi.of(server).emails().size());
    }

    /** The more tab's entry with the title. */
    private static View moreEntry(DwApp main, String title) {
        ListView list = main.findViewById(R.id.ListViewMore);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Asking the adapter for each position with a null convertView builds a fresh row.
            // This finds entries even if the list has not laid out its children.
            View row = list.getAdapter().getView(i, null, list);
            if (title.contentEquals(((TextView) row.findViewById(R.id.text)).getText())) {
                return row;
            }
        }
        // On a miss, the error lists every title and whether the list is shown, which tells a
        // missing entry apart from a hidden list.
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) b.append(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.text)).getText()).append(",");
        throw new AssertionError("no more entry " + title + " in " + b + " shown=" + list.isShown());
    }
}
