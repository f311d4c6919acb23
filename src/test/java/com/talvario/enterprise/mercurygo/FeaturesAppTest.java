package com.talvario.enterprise.mercurygo;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvario.drivewell.app.DwApplication;
import com.talvario.drivewell.app.SplashActivity;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

import appserver.AppServer;
import appserver.ContentApi;

/**
 * Base of the features' tests: the company configuration and the marketing materials a test puts on the
 * stand-in server before the start, and lookups of the texts on screen.
 */
public abstract class FeaturesAppTest extends AppTest {
    private JsonObject configuration;

    /** Sets a key of the company configuration the server serves (on top of the one the app embeds). */
    protected void configure(String key, String value) {
        configuration().addProperty(key, value);
        ContentApi.of(server).setUiConfiguration(configuration.toString());
    }

    protected void configure(String key, boolean value) {
        configuration().addProperty(key, value);
        ContentApi.of(server).setUiConfiguration(configuration.toString());
    }

    /** Sets the dashboard cards the configuration lists (card_names: the cards' keys, their names in the app). */
    protected void dashboardCards(int... cardKeys) {
        com.google.gson.JsonArray names = new com.google.gson.JsonArray();
        for (int key : cardKeys) {
            names.add(app.getString(key));
        }
        configuration().add("card_names", names);
        ContentApi.of(server).setUiConfiguration(configuration.toString());
    }

    private JsonObject configuration() {
        if (configuration == null) {
            configuration = JsonParser.parseString(
                    ((DwApplication) app).mClientConfigManager.getActiveConfiguration().toJson()).getAsJsonObject();
        }
        return configuration;
    }

    /** Adds a marketing material with its text. */
    protected void material(String key, String text) {
        JsonObject material = new JsonObject();
        material.addProperty("text", text);
        ContentApi.of(server).putMaterial(key, material);
    }

    /** The shown text views under a view, in order, whose text contains the given text. */
    protected static List<TextView> texts(View root, String text) {
        List<TextView> found = new ArrayList<>();
        collect(root, text, found);
        return found;
    }

    /** The first shown view under root whose text contains the text, or null. */
    protected static TextView text(View root, String text) {
        List<TextView> found = texts(root, text);
        return found.isEmpty() ? null : found.get(0);
    }

    private static void collect(View v, String text, List<TextView> found) {
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            found.add((TextView) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), text, found);
            }
        }
    }

    /**
     * The start of a user who logged in before and granted what onboarding asks for: the splash (which takes the
     * user's configuration and profile), then DwApp with its tabs. Returns DwApp with its first tab on show.
     */
    protected DwApp startSignedIn() throws InterruptedException {
        grantOnboarding();
        signIn(EMAIL);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppStartTest.idleUntil(splash::isFinishing);
        DwApp main = Robolectric.buildActivity(DwApp.class, shadowOf(app).getNextStartedActivity()).setup().get();
        AppStartTest.idleUntil(() -> tabs(main) != null && tabs(main).isResumed());
        return main;
    }

    /** The view of the tab host's page of the given class that is resumed, or null. */
    protected static View tabPage(DwApp main, Class<?> page) {
        if (tabs(main) == null || !tabs(main).isResumed()) {
            return null;
        }
        for (androidx.fragment.app.Fragment f : tabs(main).getChildFragmentManager().getFragments()) {
            if (page.isInstance(f) && f.isResumed() && f.getView() != null) {
                return f.getView();
            }
        }
        return null;
    }

    /** Opens the more tab and returns its entry with the title. */
    protected static View moreEntry(DwApp main, String title) {
        com.google.android.material.tabs.TabLayout tabLayout = tabs(main).getView().findViewById(R.id.sliding_tabs);
        tabLayout.getTabAt(tabLayout.getTabCount() - 1).view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.widget.ListView list = tabs(main).getSelectedFragment().getView().findViewById(R.id.ListViewMore);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (text(row, title) != null) {
                return row;
            }
        }
        throw new AssertionError("no more entry " + title);
    }

    /** The last request the server took for the method and path, or null. */
    protected AppServer.Request lastRequest(String method, String path) {
        AppServer.Request last = null;
        for (AppServer.Request r : server.received()) {
            if (r.method.equals(method) && r.path.equals(path)) {
                last = r;
            }
        }
        return last;
    }
}
