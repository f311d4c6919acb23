package com.talvario.enterprise.mercurygo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talvario.drivewell.R;
import com.talvario.drivewell.features.discount.ui.common.CmtSeekBar;
import com.talvario.drivewell.features.discount.ui.details.AboutDiscountFragment;

import appserver.FeaturesApi;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * P11-11, P11-12: the dashboard's discount card shows the user's projected discount and its state; its about button
 * opens the about-discount screen with the user's score in each configured risk category.
 */
@Config(instrumentedPackages = "com.talvario.enterprise.mercurygo.DiscountTest")
public class DiscountTest extends FeaturesAppTest {
    @Test
    public void discountCardThenItsCategories() throws Exception {
        configure("Gt dashboard card list", "[\"discount\"]");
        dashboardCards(R.string.dashboard_core_card_discounts);
        configure("config_mm_discount", "{\"enable\":true,"
                + "\"unit_conversion\":{\"unit_convert\":false,\"discount_current_unit\":\"%\",\"discount_unit\":\"%\"},"
                + "\"discount_scale\":{\"range\":[0,25],\"label\":\"Discount\"},"
                + "\"discount_message\":{\"message_list\":\"DISCOUNT_STATES\",\"discount_range\":[5,15]},"
                + "\"discount_risk_categories\":[{\"name\":\"braking\",\"risk_scale\":{\"range\":[0,100],\"label\":\"BRAKING_SCALE\"},"
                + "\"description\":\"Brake gently\"}]}");
        material("DISCOUNT_RISK_BRAKING_TITLE", "Braking");
        material("BRAKING_SCALE", "{\"labels\":[\"Harsh\",\"Smooth\"]}");
        material("DISCOUNT_STATES", "{\"labels\":[\"Keep going\",\"Good driving\",\"Great driving\"]}");
        JsonObject discount = new JsonObject();
        discount.addProperty("id", 1001);
        discount.addProperty("user_id", 31);
        discount.addProperty("discount_secondary", 12.4);
        discount.addProperty("discount_secondary_unit", "%");
        discount.addProperty("last_modified_date", "2024-05-01T00:00:00Z");
        FeaturesApi.of(server).addDiscount("1001", discount);
        JsonObject score = new JsonObject();
        score.addProperty("user_id", 1001);
        score.addProperty("brake", 87.0);
        FeaturesApi.of(server).putCurrentScore("1001", score);
        DwApp main = startLoggedIn();

        // P11-11: the card shows the discount, rounded, with its state message
        AppStartTest.idleUntil(() -> text(tabPage(main, DashboardFragment.class), "12%") != null);
        View dashboard = tabPage(main, DashboardFragment.class);
        assertNotNull(text(dashboard, "12%"));
        assertNotNull(text(dashboard, "Good driving"));

        // P11-12: its about button opens the about-discount screen with the braking category and its score
        dashboard.findViewById(R.id.about_button).performClick();
        AppStartTest.idleUntil(() -> screen(main) instanceof AboutDiscountFragment
                && ((RecyclerView) screenView(main, R.id.about_discount_recyclerview)).getChildCount() > 0);
        View about = screen(main).getView();
        assertNotNull(text(about, "12%"));
        assertNotNull(text(about, "Good driving"));
        View braking = ((RecyclerView) about.findViewById(R.id.about_discount_recyclerview)).getChildAt(0);
        assertEquals("Braking", ((TextView) braking.findViewById(R.id.discount_about_event_name)).getText().toString());
        CmtSeekBar scale = braking.findViewById(R.id.cmt_seekbar);
        assertEquals(87f, scale.getMProgress(), 0f);
        assertEquals("Smooth", scale.getMaxLabel());
    }
}
