package com.talvario.enterprise.mercurygo;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvario.drivewell.app.DwApplication;
import com.talvario.drivewell.cards.DashboardCardManager;

import java.util.ArrayList;
import java.util.List;

import appserver.AppServer;
import appserver.ContentApi;

/** Shared steps of the dashboard tests: the company configuration on the server, the dashboard's cards and texts. */
public final class Dashboards {
    private Dashboards() {
    }

    /**
     * The company configuration the app embeds with the keys given (values: Boolean, Number, String or JSON) and
     * card_names naming the dashboard cards to show (their keys, the dashboard_card_* strings), set on the server.
     */
    public static JsonObject configure(Application app, AppServer server, int[] cards, Object... keysAndValues) {
        JsonObject config = JsonParser.parseString(((DwApplication) app).mClientConfigManager.getActiveConfiguration().toJson())
                .getAsJsonObject();
        JsonArray names = new JsonArray();
        for (int card : cards) {
            names.add(app.getString(card));
        }
        config.add("card_names", names);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            String key = keysAndValues[i] instanceof Integer ? app.getString((Integer) keysAndValues[i]) : (String) keysAndValues[i];
            Object value = keysAndValues[i + 1];
            if (value instanceof Boolean) {
                config.addProperty(key, (Boolean) value);
            } else if (value instanceof Number) {
                config.addProperty(key, (Number) value);
            } else if (value instanceof JsonObject) {
                config.add(key, (JsonObject) value);
            } else {
                config.addProperty(key, (String) value);
            }
        }
        ContentApi.of(server).setUiConfiguration(config.toString());
        return config;
    }

    /**
     * The host set-up's resources in the other build of the app: the resource bools in {@link #ON}, the alternatives
     * this build leaves off (the new rewards screen, analytics to Segment), read true; every other value as built.
     */
    @org.robolectric.annotation.Implements(android.content.res.Resources.class)
    public static class FlavourResources extends AppStartTest.ShadowEndpointResource {
        public static final java.util.Set<Integer> ON = new java.util.HashSet<>();

        @org.robolectric.annotation.RealObject
        android.content.res.Resources resources;

        @org.robolectric.util.reflector.ForType(android.content.res.Resources.class)
        interface BooleanReflector {
            @org.robolectric.util.reflector.Direct
            boolean getBoolean(int id);
        }

        @org.robolectric.annotation.Implementation
        protected boolean getBoolean(int id) {
            return ON.contains(id) || org.robolectric.util.reflector.Reflector.reflector(BooleanReflector.class, resources).getBoolean(id);
        }
    }

    /** Runs the main looper until done, for at most about 15 s (Compose animations keep the clock busy). */
    public static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        AppStartTest.idleUntil(done);
    }

    /** The dashboard tab of the tab host. */
    public static com.talvario.drivewell.app.DashboardFragment dashboard(DwApp main) {
        if (AppTest.tabs(main) == null || !AppTest.tabs(main).isAdded()) {
            return null;
        }
        for (androidx.fragment.app.Fragment fragment : AppTest.tabs(main).getChildFragmentManager().getFragments()) {
            if (fragment instanceof com.talvario.drivewell.app.DashboardFragment && fragment.isAdded()) {
                return (com.talvario.drivewell.app.DashboardFragment) fragment;
            }
        }
        return null;
    }

    /** The view of the dashboard card registered under the key (a dashboard_card_* string), or null. */
    public static View card(DwApp main, int key) {
        com.talvario.drivewell.app.DashboardFragment dashboard = dashboard(main);
        DashboardCardManager manager = dashboard == null ? null : dashboard.getCardManager(main.getString(key));
        return manager == null ? null : manager.getView();
    }

    /** The texts of the visible text views under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
