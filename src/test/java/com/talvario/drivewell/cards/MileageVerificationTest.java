package com.talvario.drivewell.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.talvario.drivewell.R;
import com.talvario.enterprise.mercurygo.AppTest;
import com.talvario.enterprise.mercurygo.Dashboards;
import com.talvario.enterprise.mercurygo.DwApp;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.annotation.Config;

import appserver.CoreApi;
import appserver.DrivingPlansApi;
import appserver.SdkModelApi;

/**
 * In mileage verification mode, the dashboard's verification card shows the mileage plan the server holds for the
 * tag user's vehicle: a page for the vehicle with the trial's distance and the distance driven in the plan, and a page
 * for the vehicle of the user's policy that allows all its drivers; another user's vehicle gets no page.
 */
@Config(instrumentedPackages = "com.talvario.drivewell.cards.MileageVerificationTest")
public class MileageVerificationTest extends AppTest {
    @Test
    public void verificationCardShowsTheVehiclesPlan() throws Exception {
        JsonObject mileage = new JsonObject();
        mileage.addProperty("mode", "verification");
        mileage.addProperty("trial_mileage_kms", 1500);
        Dashboards.configure(app, server, new int[]{R.string.dashboard_card_verification}, R.string.mileage_config_key, mileage);
        // a tag user, whose vehicles the dashboard loads
        JsonObject account = new JsonObject();
        account.addProperty("email", EMAIL);
        account.addProperty("tag_user", true);
        account.addProperty("policy_number", "P-100");
        CoreApi.of(server).putAccount(account);
        JsonObject car = new JsonObject();
        car.addProperty("nickname", "Blue car");
        car.addProperty("tag_mac_address", "AA:BB:CC:DD:EE:01");
        car.addProperty("primary_driver_short_user_id", CoreApi.of(server).shortUserId(EMAIL));
        JsonObject plan = new JsonObject();
        plan.add("short_vehicle_id", SdkModelApi.of(server).putVehicle(car).get("short_vehicle_id"));
        plan.addProperty("start_date", LocalDate.now().minusDays(3) + "T00:00:00Z");
        plan.addProperty("end_date", LocalDate.now().plusDays(27) + "T00:00:00Z");
        plan.addProperty("distance_km_purchased", 2000);
        plan.addProperty("distance_km_used_period", 120);
        DrivingPlansApi.of(server).putVehiclePlan(plan);
        // another user's two cars: one for that user alone, one that all drivers of the user's policy drive
        JsonObject other = new JsonObject();
        other.addProperty("email", "other@example.com");
        CoreApi.of(server).putAccount(other);
        JsonObject theirs = new JsonObject();
        theirs.addProperty("nickname", "Red car");
        theirs.addProperty("tag_mac_address", "AA:BB:CC:DD:EE:02");
        theirs.addProperty("primary_driver_short_user_id", CoreApi.of(server).shortUserId("other@example.com"));
        SdkModelApi.of(server).putVehicle(theirs);
        theirs.addProperty("nickname", "Green car");
        theirs.addProperty("tag_mac_address", "AA:BB:CC:DD:EE:03");
        theirs.addProperty("allow_all_drivers", true);
        theirs.addProperty("policy_number", "P-100");
        SdkModelApi.of(server).putVehicle(theirs);

        DwApp main = startLoggedIn();
        Dashboards.idleUntil(() -> Dashboards.card(main, R.string.dashboard_card_verification) != null
                && Dashboards.texts(Dashboards.card(main, R.string.dashboard_card_verification)).contains("120"));
        View card = Dashboards.card(main, R.string.dashboard_card_verification);
        assertTrue(card.findViewById(R.id.verification_card_view_pager_group).isShown());
        assertEquals(View.GONE, card.findViewById(R.id.no_data_view_group_verification).getVisibility());
        assertTrue(Dashboards.texts(card).contains(app.getString(R.string.cardOdometerShowVehicleName, "Blue car")));
        assertTrue(Dashboards.texts(card).toString(), Dashboards.texts(card).contains("1,500"));
        // the distance driven in the plan's period, on the progress bar
        assertTrue(Dashboards.texts(card).contains("120"));
        // the shared car has its page, the other user's car none
        assertEquals(2, ((ViewPager) card.findViewById(R.id.mileage_verification_content)).getAdapter().getCount());
        assertTrue(Dashboards.texts(card).contains(app.getString(R.string.cardOdometerShowVehicleName, "Green car")));
    }
}
