/*
 * Runs the tutorial feature end to end. It configures one tutorial through the company
 * configuration, puts its screens and texts on the test server, and starts the app logged in. It
 * first checks that dismissing the dashboard welcome starts the tutorial activity. It then opens
 * the tutorial again from the more list and walks both screens through their buttons until the
 * activity finishes. Helpers locate views by visible text: find searches the view tree
 * depth-first, texts drops empty strings, and moreEntry inflates each row of the more list's
 * adapter.
 */
package com.talvario.drivewell.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.talvario.drivewell.R;
import com.talvario.enterprise.mercurygo.AppTest;
import com.talvario.enterprise.mercurygo.Dashboards;
import com.talvario.enterprise.mercurygo.DwApp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import appserver.ContentApi;

/**
 * A tutorial of the company configuration, its screens and texts in the marketing materials, starts on the first
 * start once the dashboard's welcome is dismissed, and stands in the more tab under its menu title; a tap opens it
 * on its first screen, whose button leads to the next, whose button closes it.
 */
@Config(instrumentedPackages = "com.talvario.drivewell.app.TutorialTest")
public class TutorialTest extends AppTest {
    /**
     * Two screens keyed "welcome" and "scoring". The welcome button's next_step action names
     * "scoring", and the scoring button dismisses. Every value is itself a material key, so the
     * texts shown come from the materials put in the test.
     */
    private static final String SCREENS = "{\"all_images\":[],\"screens\":{"
            + "\"welcome\":{\"scrollable_top_section\":[{\"type\":\"title\",\"value\":\"TUTORIAL_WELCOME_TITLE\"}],"
            + "\"anchored_bottom_section\":[{\"type\":\"primary_button\",\"value\":\"TUTORIAL_NEXT\","
            + "\"action\":{\"type\":\"next_step\",\"value\":\"scoring\"}}]},"
            + "\"scoring\":{\"scrollable_top_section\":[{\"type\":\"body\",\"value\":\"TUTORIAL_SCORING_BODY\"}],"
            + "\"anchored_bottom_section\":[{\"type\":\"primary_button\",\"value\":\"TUTORIAL_DONE\","
            + "\"action\":{\"type\":\"dismiss\"}}]}}}";

    @Test
    public void moreTabOpensTheTutorial() throws Exception {
        // start_screen_id must equal a key of SCREENS. content_key and the more_menu title must
        // equal materials put below, so the menu entry reads "How the app works", the title
        // moreEntry searches for.
        Dashboards.configure(app, server, new int[0], R.string.remote_config_key_tutorials, "[\"tutorial_intro\"]",
                "tutorial_intro", "{\"enabled\":true,\"start_screen_id\":\"welcome\",\"content_key\":\"TUTORIAL_INTRO\","
                        + "\"more_menu\":{\"enabled\":true,\"title\":\"TUTORIAL_INTRO_MENU\"}}");
        ContentApi content = ContentApi.of(server);
        content.putMaterial("TUTORIAL_INTRO", text(SCREENS));
        content.putMaterial("TUTORIAL_INTRO_MENU", text("How the app works"));
        content.putMaterial("TUTORIAL_WELCOME_TITLE", text("Welcome aboard"));
        content.putMaterial("TUTORIAL_NEXT", text("Next"));
        content.putMaterial("TUTORIAL_SCORING_BODY", text("Each trip gets a score"));
        content.putMaterial("TUTORIAL_DONE", text("Done"));

        // the first start's dashboard welcomes the user; the welcome dismissed, the tutorial starts
        DwApp main = startLoggedIn();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View welcome = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        String ok = app.getString(R.string.dash_welcome_dialog_button);
        // texts drops empty strings, so only the dialog's title, message and button text remain.
        assertEquals(List.of(app.getString(R.string.dash_welcome_dialog_title), app.getString(R.string.dash_welcome_dialog_message), ok),
                texts(welcome));
        find(welcome, ok).performClick();
        // peekNextStartedActivity waits without consuming. getNextStartedActivity then consumes
        // this start, so the check after the more-tab tap sees that tap's intent and not this one.
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(TutorialActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        TabLayout tabLayout = tabs(main).getView().findViewById(R.id.sliding_tabs);
        // The tab at index 4 is clicked before the more list is looked up in the activity.
        tabLayout.getTabAt(4).view.performClick();
        idle();
        moreEntry(main, "How the app works").performClick();
        idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(TutorialActivity.class.getName(), intent.getComponent().getClassName());

        // The started intent is only recorded, not run, so the activity is built from that same
        // intent to receive its extras.
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class, intent).setup().get();
        idle();
        assertEquals(List.of("Welcome aboard", "Next"), texts(tutorial.findViewById(android.R.id.content)));
        button(tutorial, "Next").performClick();
        idle();
        // contains is used because the second screen may show more texts than its body, such as
        // the Done button.
        assertTrue(texts(tutorial.findViewById(android.R.id.content)).contains("Each trip gets a score"));
        button(tutorial, "Done").performClick();
        idle();
        // Done carries the dismiss action, which must finish the activity.
        assertTrue(tutorial.isFinishing());
    }

    private static View button(TutorialActivity tutorial, String label) {
        View found = find(tutorial.findViewById(android.R.id.content), label);
        if (found == null) {
            throw new AssertionError("no " + label + " in " + texts(tutorial.findViewById(android.R.id.content)));
        }
        return found;
    }

    /**
     * Returns the first visible TextView whose text equals label exactly, searching depth-first. A
     * view that is not VISIBLE hides its whole subtree. Buttons extend TextView, so they match
     * too.
     */
    private static View find(View view, String label) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static List<String> texts(View view) {
        // Copies into a new list before removeIf, so the list Dashboards.texts returned is not
        // changed.
        List<String> texts = new ArrayList<>(Dashboards.texts(view));
        texts.removeIf(String::isEmpty);
        return texts;
    }

    /** The more tab's entry with the title. */
    private static View moreEntry(DwApp main, String title) {
        ListView list = main.findViewById(R.id.ListViewMore);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter build a fresh row for each position. The rows
            // are never attached to the list, which is enough for reading texts and calling
            // performClick.
            View row = list.getAdapter().getView(i, null, list);
            TextView text = row.findViewById(R.id.text);
            if (text != null && title.contentEquals(text.getText())) {
                return row;
            }
            // Rows without R.id.text add null, so the failure message still lists one entry per
            // row.
            titles.add(text == null ? null : text.getText().toString());
        }
        throw new AssertionError("no more entry " + title + " in " + titles);
    }

    private static JsonObject text(String text) {
        // Materials on the content server wrap their text under the "text" property.
        JsonObject material = new JsonObject();
        material.addProperty("text", text);
        return material;
    }
}
