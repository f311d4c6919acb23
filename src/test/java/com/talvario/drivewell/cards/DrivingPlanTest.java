package com.talvario.drivewell.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talvario.drivewell.R;
import com.talvario.enterprise.mercurygo.AppTest;
import com.talvario.enterprise.mercurygo.Dashboards;
import com.talvario.enterprise.mercurygo.DwApp;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import appserver.CoreApi;
import appserver.DrivingPlansApi;

/**
 * P8-05, P9-02: the mileage plan card of the dashboard (mileage credit mode) opens the plan picker, which lists the
 * eligible plans the server offers, smallest first; choosing one creates the user's plan on the server.
 */
@Config(instrumentedPackages = "com.talvario.drivewell.cards.DrivingPlanTest")
public class DrivingPlanTest extends AppTest {
    @Test
    public void planCardOpensThePickerAndThePlanChosenIsCreated() throws Exception {
        JsonObject mileage = new JsonObject();
        mileage.addProperty("mode", "credit");
        Dashboards.configure(app, server, new int[]{R.string.dashboard_card_credit}, R.string.mileage_config_key, mileage);
        DrivingPlansApi plans = DrivingPlansApi.of(server);
        plans.putPlan(plan(1, "Plan 1000", 1000, true));
        plans.putPlan(plan(2, "Plan 500", 500, true));
        plans.putPlan(plan(3, "Closed plan", 200, false));

        DwApp main = startLoggedIn();
        AppTest.idle();
        Dashboards.card(main, R.string.dashboard_card_credit).performClick();
        Dashboards.idleUntil(() -> screen(main) instanceof SelectDrivingPlanFragment && list(main) != null && list(main).getChildCount() == 2);

        // the eligible plans, smallest budget first
        RecyclerView list = list(main);
        assertEquals("Plan 500", ((TextView) list.getChildAt(0).findViewById(R.id.textViewPlanTitle)).getText().toString());
        assertEquals("Plan 1000", ((TextView) list.getChildAt(1).findViewById(R.id.textViewPlanTitle)).getText().toString());

        list.getChildAt(1).findViewById(R.id.buttonSelectPlan).performClick();
        long user = CoreApi.of(server).shortUserId(EMAIL);
        Dashboards.idleUntil(() -> plans.userPlans(user).size() == 1 && !(screen(main) instanceof SelectDrivingPlanFragment));
        JsonArray chosen = plans.userPlans(user);
        assertEquals(1, chosen.get(0).getAsJsonObject().get("driving_plan").getAsInt());
        assertEquals(app.getString(R.string.driving_plan_created_success), ShadowToast.getTextOfLatestToast());
    }

    private static RecyclerView list(DwApp main) {
        return (RecyclerView) screenView(main, R.id.driving_plans_list);
    }

    private static JsonObject plan(int id, String handle, int km, boolean eligible) {
        JsonObject plan = new JsonObject();
        plan.addProperty("id", id);
        plan.addProperty("handle", handle);
        plan.addProperty("distance_budget_km", km);
        plan.addProperty("eligible", eligible);
        return plan;
    }
}
