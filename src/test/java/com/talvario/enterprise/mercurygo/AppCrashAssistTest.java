/*
 * Drives the logged-in app through the crash-assist tab using content stored on the test server.
 * Each material the screens read is put on the server before the app starts. Each row is then
 * clicked and the screen it opens is checked. Every screen opens over the tab and is left through
 * back or done, and every click is followed by idle so the main looper settles. The steps
 * therefore run in a fixed order. The last step turns the crash-assist preference off, which
 * changes where the card's learn-more link leads.
 */
package com.talvario.enterprise.mercurygo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.talvario.drivewell.R;
import com.talvario.drivewell.app.AppPrefs;
import com.talvario.drivewell.app.CrashAssistInfoFragment;
import com.talvario.drivewell.app.CrashAssistSceneTipsFragment;
import com.talvario.drivewell.app.CrashRequirementsFragment;
import com.talvario.drivewell.app.SettingsFragment;
import com.talvario.drivewell.util.Utils;

import appserver.ContentApi;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * The crash-assist tab lists its screens; its rows open the crash requirements (the company's page) and the
 * crash-scene tips (the company's tips), and the card's "learn more" opens the crash-assist information, or the
 * settings while crash assist is turned off.
 */
@Config(instrumentedPackages = "com.talvario.enterprise.mercurygo.AppCrashAssistTest")
public class AppCrashAssistTest extends AppTest {
    @Test
    public void crashAssistTabOpensRequirementsTipsAndInformation() throws Exception {
        // This HTML text is what the requirements web view is later expected to contain.
        material("CRASH_ASSIST_REQUIREMENTS_ANDROID", "<p>Keep location on</p>");
        // The tips JSON names its title and its items' texts by key; each key gets its own
        // material below, and the three items should become three rows.
        material("crash_assist_tips", "{\"analytics_identifier\":{\"screen\":\"crash_tips\"},\"title\":\"TIPS_TITLE\","
                + "\"items\":[{\"icon\":\"warning\",\"title\":\"TIP_SAFE\",\"subTitle\":\"TIP_SAFE_TEXT\"},"
                + "{\"icon\":\"warning\",\"title\":\"TIP_HELP\",\"subTitle\":\"TIP_HELP_TEXT\"},"
                + "{\"icon\":\"warning\",\"title\":\"TIP_PHOTOS\",\"subTitle\":\"TIP_PHOTOS_TEXT\"}]}");
        // The screens show these texts, not the keys: the title check expects "After a crash", not
        // TIPS_TITLE.
        material("TIPS_TITLE", "After a crash");
        material("TIP_SAFE", "Get to safety");
        material("TIP_SAFE_TEXT", "Leave the road if you can");
        material("TIP_HELP", "Call for help");
        material("TIP_PHOTOS", "Take photos");
        material("TIP_HELP_TEXT", "Call the emergency number");
        material("TIP_PHOTOS_TEXT", "Of the cars and the road");
        DwApp main = startLoggedIn();
        TabLayout tabLayout = tabs(main).getView().findViewById(R.id.sliding_tabs);
        // Tab index 2 holds the list that row() searches.
        tabLayout.getTabAt(2).view.performClick();
        idle();

        // the requirements row: the company's requirements page
        row(main, "Crash assistance requirements").performClick();
        idle();
        assertTrue(screen(main) instanceof CrashRequirementsFragment);
        WebView page = (WebView) screenView(main, R.id.web);
        // The page is loaded as data with a base URL, and that data must carry the material's
        // text.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("Keep location on"));
        // Back returns to the tab's list so the next row can be found.
        main.onBackPressed();
        idle();

        // the tips row: the company's three tips, one row each
        row(main, "Crash assist tips").performClick();
        idle();
        assertTrue(screen(main) instanceof CrashAssistSceneTipsFragment);
        assertEquals("After a crash", ((TextView) screenView(main, R.id.title)).getText().toString());
        RecyclerView tips = (RecyclerView) screenView(main, R.id.crash_scene_tips_item);
        // The first child of the recycler is expected to show the first tip's title and
        // description.
        View tip = tips.getChildAt(0);
        assertEquals("Get to safety", ((TextView) tip.findViewById(R.id.crash_assist_tip_title)).getText().toString());
        assertEquals("Leave the road if you can", ((TextView) tip.findViewById(R.id.crash_assist_tip_description)).getText().toString());
        // One row for each of the three items in the tips JSON.
        assertEquals(3, tips.getChildCount());
        assertEquals("Take photos", ((TextView) tips.getChildAt(2).findViewById(R.id.crash_assist_tip_title)).getText().toString());
        // Done leaves the tips screen, which brings learnMoreTextView back into the activity's
        // view tree.
        screenView(main, R.id.done_button).performClick();
        idle();

        // the card's learn more: the information screen
        main.findViewById(R.id.learnMoreTextView).performClick();
        // The preference has not been set false yet, so this click is expected to open the
        // information screen.
        idle();
        assertTrue(screen(main) instanceof CrashAssistInfoFragment);

        // with crash assist turned off, the card's learn more opens the settings
        AppPrefs.get().edit().putBoolean(Utils.getCrashAssistSettingsSPKey(), false).commit();
        // commit writes the preference synchronously before this step, so the next click reads the
        // new value once back has reshown the card.
        main.onBackPressed();
        idle();
        main.findViewById(R.id.learnMoreTextView).performClick();
        idle();
        // With crash assist off, the same link opens the settings instead of the information
        // screen.
        assertTrue(screen(main) instanceof SettingsFragment);
    }

    /**
     * Wraps the text under a "text" property and stores it as the server's material for the key.
     */
    private void material(String key, String text) {
        JsonObject material = new JsonObject();
        material.addProperty("text", text);
        ContentApi.of(server).putMaterial(key, material);
    }

    /** The crash-assist tab's row with the title. */
    private static View row(DwApp main, String title) {
        // Only rows that the list has laid out as children are searched.
        ListView list = main.findViewById(R.id.list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // contentEquals compares against the CharSequence itself, so the text does not need
            // converting first.
            if (title.contentEquals(((TextView) row.findViewById(R.id.row_name)).getText())) {
                // The row's more_layout is returned, and the test clicks that part.
                return row.findViewById(R.id.more_layout);
            }
        }
        // A missing row fails with the title in the message, rather than as a null dereference
        // later.
        throw new AssertionError("no row " + title);
    }
}
