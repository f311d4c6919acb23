package com.talvario.enterprise.mercurygo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvario.drivewell.app.DwApplication;

import appserver.ContentApi;
import org.junit.Test;
import org.robolectric.annotation.Config;

@Config(instrumentedPackages = "com.talvario.enterprise.mercurygo.FeatProbeTest")
public class FeatProbeTest extends AppTest {
    static void dump(View v, String indent) {
        String id = "";
        try { id = v.getId() == View.NO_ID ? "" : v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) { }
        String text = v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "";
        System.out.println("DUMP " + indent + v.getClass().getSimpleName() + " " + id + (v.getVisibility() == View.VISIBLE ? "" : " (hidden)") + text);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }

    @Test
    public void probe() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        JsonObject config = JsonParser.parseString(((DwApplication) app).mClientConfigManager.getActiveConfiguration().toJson()).getAsJsonObject();
        config.addProperty("Gt dashboard card list", "[\"challenge\",\"discount\",\"ecoScore\",\"emissionsSummary\",\"fuelSummary\",\"streaks\",\"trends\"]");
        config.addProperty("client_challenges_hidden_key", true);
        ContentApi.of(server).setUiConfiguration(config.toString());
        DwApp main = startLoggedIn();
        AppStartTest.idleUntil(() -> false);
        String[] tags = System.getProperty("probe.tags", "").split(",");
        for (String tag : tags) {
            if (tag.isEmpty()) continue;
            System.out.println("PROBE ===== " + tag);
            try {
                main.showFragment(tag);
                AppStartTest.idleUntil(() -> false);
                System.out.println("PROBE screen " + screen(main));
                dump(main.getWindow().getDecorView(), "");
            } catch (Throwable t) {
                System.out.println("PROBE FAIL " + tag);
                t.printStackTrace(System.out);
            }
        }
        if (tags.length == 1 && tags[0].isEmpty()) dump(main.getWindow().getDecorView(), "");
        for (appserver.AppServer.Request r : server.received()) System.out.println("REQ " + r.method + " " + r.path + " " + r.query);
    }
}
