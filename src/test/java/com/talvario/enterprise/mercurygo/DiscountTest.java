package com.talvario.enterprise.mercurygo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talvario.drivewell.R;
import com.talvario.drivewell.features.discount.ui.common.CmtSeekBar;
import com.talvario.drivewell.features.discount.ui.details.AboutDiscountFragment;

import appserver.FeaturesApi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * A notification's deep link opens the about-discount screen with the user's score in each configured risk
 * category. (MercuryGo's dashboard puts its own discount card under the discount card's key, so the features'
 * discount card and its about button are not on this app's dashboard.)
 */
@Config(instrumentedPackages = "com.talvario.enterprise.mercurygo.DiscountTest")
public class DiscountTest extends FeaturesAppTest {
    @Test
    public void deepLinkOpensTheDiscountCategories() throws Exception {
        configure("config_mm_discount", "{\"enable\":true,\"discount_risk_categories\":[{\"name\":\"braking\","
                + "\"risk_scale\":{\"range\":[0,100],\"label\":\"BRAKING_SCALE\"},\"description\":\"Brake gently\"},"
                + "{\"name\":\"speeding\",\"risk_scale\":{\"range\":[0,100],\"label\":\"SPEEDING_SCALE\"}}]}");
        material("DISCOUNT_RISK_BRAKING_TITLE", "Braking");
        material("BRAKING_SCALE", "{\"labels\":[\"Harsh\",\"Smooth\"]}");
        material("SPEEDING_SCALE", "{\"labels\":[\"Often\",\"Rarely\"]}");
        JsonObject score = new JsonObject();
        score.addProperty("user_id", 1001);
        score.addProperty("brake", 87.0);
        score.addProperty("speeding", -1.0); // negative: no score yet in this category
        FeaturesApi.of(server).putCurrentScore("1001", score);
        DwApp main = startLoggedIn();

        // a notification's tap: DwApp opens with the deep link the push named
        main.finish();
        Intent tap = new Intent().setComponent(new ComponentName(app, DwApp.class))
                .putExtra("com.talvario.drivewell.WARP_TO_FRAGMENT_ACTION", "TARGET_VIEW_AboutDiscountFragment");
        DwApp opened = Robolectric.buildActivity(DwApp.class, tap).setup().get();
        AppStartTest.idleUntil(() -> screen(opened) instanceof AboutDiscountFragment
                && ((RecyclerView) screenView(opened, R.id.about_discount_recyclerview)).getChildCount() > 0);

        // the braking category with the user's score on its scale
        View braking = ((RecyclerView) screenView(opened, R.id.about_discount_recyclerview)).getChildAt(0);
        assertEquals("Braking", ((TextView) braking.findViewById(R.id.discount_about_event_name)).getText().toString());
        CmtSeekBar scale = braking.findViewById(R.id.cmt_seekbar);
        assertEquals(87f, scale.getMProgress(), 0f);
        assertEquals("Smooth", scale.getMaxLabel());
        assertEquals("/api/v1/appusers/1001/score/current/", lastRequest("GET", "/api/v1/appusers/1001/score/current/").path);

        // the speeding category without a score: the flat no-data scale and its label, not a score clamped to the minimum
        CmtSeekBar speeding = ((RecyclerView) screenView(opened, R.id.about_discount_recyclerview)).getChildAt(1).findViewById(R.id.cmt_seekbar);
        assertEquals(0, speeding.getMSeekerType());
        assertEquals("No data yet", speeding.getNoDataLabel());
    }
}
