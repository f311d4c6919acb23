package com.talvario.drivewell.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.google.gson.JsonObject;
import com.talvario.drivewell.R;
import com.talvario.drivewell.types.drivingPlans.UserDrivingPlan;
import com.talvario.enterprise.mercurygo.AppTest;
import com.talvario.enterprise.mercurygo.Dashboards;
import com.talvario.enterprise.mercurygo.DwApp;
import com.talvario.sdk.UserManager;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;
import appserver.DrivingPlansApi;

/**
 * The mileage plan card of the dashboard (mileage credit mode) opens the plan picker, which lists the
 * plans the server offers, smallest first; choosing one sends the user's plan from the first of next month to the
 * server; opened again, the card hands the picker the user's plan, and the plan picked then replaces it on the server.
 */
@Config(instrumentedPackages = "com.talvario.drivewell.cards.DrivingPlanTest")
public class DrivingPlanTest extends AppTest {
    @Test
    public void planCardOpensThePickerAndThePlanChosenIsCreated() throws Exception {
        JsonObject mileage = new JsonObject();
        mileage.addProperty("mode", "credit");
        Dashboards.configure(app, server, new int[]{R.string.dashboard_card_credit}, R.string.mileage_config_key, mileage);
        DrivingPlansApi plans = DrivingPlansApi.of(server);
        int bigPlan = plans.putPlan("Plan 1000", 1000).get("id").getAsInt();
        int smallPlan = plans.putPlan("Plan 500", 500).get("id").getAsInt();

        DwApp main = startLoggedIn();
        // the user's plan of a year ago, which ended in next month's calendar month, is listed before the plans chosen here
        java.util.Calendar yearAgo = java.util.Calendar.getInstance();
        yearAgo.add(java.util.Calendar.MONTH, 1);
        yearAgo.add(java.util.Calendar.YEAR, -1);
        plans.putUserPlan(UserManager.get(app).getUserID(), smallPlan, endOfMonth(yearAgo));
        AppTest.idle();
        Dashboards.card(main, R.string.dashboard_card_credit).performClick();
        Dashboards.idleUntil(() -> screen(main) instanceof SelectDrivingPlanFragment && list(main) != null && list(main).getChildCount() == 2);

        // the eligible plans, smallest budget first
        RecyclerView list = list(main);
        assertEquals("Plan 500", ((TextView) list.getChildAt(0).findViewById(R.id.textViewPlanTitle)).getText().toString());
        assertEquals("Plan 1000", ((TextView) list.getChildAt(1).findViewById(R.id.textViewPlanTitle)).getText().toString());

        // choosing the second creates the user's plan from the first of next month
        list.getChildAt(1).findViewById(R.id.buttonSelectPlan).performClick();
        Dashboards.idleUntil(() -> chosen() != null && !(screen(main) instanceof SelectDrivingPlanFragment));
        JsonObject chosen = JsonParser.parseString(chosen().bodyText()).getAsJsonObject();
        assertEquals(bigPlan, chosen.get("driving_plan").getAsInt());
        java.util.Calendar next = java.util.Calendar.getInstance();
        next.add(java.util.Calendar.MONTH, 1);
        assertEquals(String.format(java.util.Locale.US, "%04d-%02d-01", next.get(java.util.Calendar.YEAR), next.get(java.util.Calendar.MONTH) + 1),
                chosen.get("start_date").getAsString().substring(0, 10));
        assertEquals(app.getString(R.string.driving_plan_created_success), ShadowToast.getTextOfLatestToast());

        // the card opened again hands the picker the user's plan; picking another changes that plan on the server
        Dashboards.card(main, R.string.dashboard_card_credit).performClick();
        Dashboards.idleUntil(() -> picked(main) != null && list(main) != null && list(main).getChildCount() == 2);
        UserDrivingPlan mine = picked(main);
        assertEquals(bigPlan, mine.driving_plan);
        list(main).getChildAt(0).findViewById(R.id.buttonSelectPlan).performClick();
        Dashboards.idleUntil(() -> !(screen(main) instanceof SelectDrivingPlanFragment));
        assertEquals(app.getString(R.string.driving_plan_updated_success), ShadowToast.getTextOfLatestToast());
        assertEquals("/api/v1/user_driving_plans/" + mine.id + "/", changed().path);
        assertEquals(smallPlan, JsonParser.parseString(changed().bodyText()).getAsJsonObject().get("driving_plan").getAsInt());

        // the server holds the new plan: the card opened once more hands the picker that plan
        Dashboards.card(main, R.string.dashboard_card_credit).performClick();
        Dashboards.idleUntil(() -> picked(main) != null);
        assertEquals(smallPlan, picked(main).driving_plan);
    }

    /** The last day of the month of the given day, as yyyy-MM-dd. */
    private static String endOfMonth(java.util.Calendar day) {
        return String.format(java.util.Locale.US, "%04d-%02d-%02d", day.get(java.util.Calendar.YEAR),
                day.get(java.util.Calendar.MONTH) + 1, day.getActualMaximum(java.util.Calendar.DAY_OF_MONTH));
    }

    /** The user's plan that the picker on show changes, or null. */
    private static UserDrivingPlan picked(DwApp main) {
        return screen(main) instanceof SelectDrivingPlanFragment && screen(main).getArguments() != null
                ? screen(main).getArguments().getParcelable(SelectDrivingPlanFragment.DRIVING_PAN_EXIST_KEY) : null;
    }

    private static RecyclerView list(DwApp main) {
        return (RecyclerView) screenView(main, R.id.driving_plans_list);
    }

    /** The plan choice the server took, or null. */
    private AppServer.Request chosen() {
        for (AppServer.Request request : server.received()) {
            if (request.method.equals("POST") && request.path.equals("/api/v1/user_driving_plans/")) {
                return request;
            }
        }
        return null;
    }

    /** The last plan change the server took, or null. */
    private AppServer.Request changed() {
        AppServer.Request changed = null;
        for (AppServer.Request request : server.received()) {
            if (request.method.equals("PUT") && request.path.startsWith("/api/v1/user_driving_plans/")) {
                changed = request;
            }
        }
        return changed;
    }
}
