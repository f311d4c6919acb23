package com.talvario.enterprise.mercurygo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvario.drivewell.R;
import com.talvario.drivewell.app.VehiclesFragment;
import com.talvario.drivewell.features.ecoscore.ui.presentation.EcoScoreDetailsFragment;
import com.talvario.drivewell.features.ecoscore.ui.presentation.vehicle.FuelTypeSelectionFragment;
import com.talvario.drivewell.features.ecoscore.ui.presentation.vehicle.VehicleClassFragment;
import com.talvario.drivewell.features.ecoscore.ui.presentation.vehicle.VehicleSelectionFragment;
import com.talvario.sdk.AppConfiguration;
import com.talvario.sdk.types.DriveDetectorType;

import appserver.FeaturesApi;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * With eco score on and no vehicle class yet, the dashboard opens the vehicle class screen;
 * the class and fuel picked go to the user's profile; the dashboard's emissions and fuel cards then show the user's
 * eco score; the emissions card opens the details with the risk scales, and a tutorial row its popup.
 */
@Config(instrumentedPackages = "com.talvario.enterprise.mercurygo.EcoScoreTest")
public class EcoScoreTest extends FeaturesAppTest {
    @Test
    public void vehicleClassThenEcoScoreCardsAndDetails() throws Exception {
        configure("eco_score_config_key", "{\"enabled\":true,\"vehicle_class\":\"VEHICLE_CLASS_JSON_STRING\","
                + "\"emissions_summary\":{\"enabled\":true,\"emissions_messages\":\"EMISSIONS_SUMMARY_MSGS\","
                + "\"emissions_scale_labels\":\"EMISSIONS_SCALE_JSON_STRING\",\"unit_info\":{\"emissions_unit\":\"kg\"}},"
                + "\"fuel_summary\":{\"enabled\":true,\"fuel_messages\":\"FUEL_SUMMARY_MSGS\",\"unit_info\":{\"fuel_consumed_unit\":\"L\","
                + "\"fuel_distance_unit\":\"km\",\"fuel_savings_unit\":\"EUR\"}},"
                + "\"risk_categories\":[{\"name\":\"braking\",\"risk_scale\":{\"label\":\"BRAKING_SCALE\",\"range\":[0,100]}},"
                + "{\"name\":\"acceleration\",\"risk_scale\":{\"label\":\"ACCEL_SCALE\",\"range\":[0,100]}},"
                + "{\"name\":\"speeding\",\"risk_scale\":{\"label\":\"SPEEDING_SCALE\",\"range\":[0,100]}}]}");
        configure("Gt dashboard card list", "[\"ecoScore\",\"emissionsSummary\",\"fuelSummary\"]");
        dashboardCards(R.string.dashboard_card_eco_score, R.string.dashboard_card_emissions_summary, R.string.dashboard_card_fuel_summary);
        material("EMISSIONS_SCALE_JSON_STRING", "{\"labels\":[\"Poor\",\"Average\",\"Great\"]}");
        material("EMISSIONS_SUMMARY_MSGS", "{\"labels\":[\"No emissions yet\",\"Your emissions\"]}");
        material("VEHICLE_CLASS_JSON_STRING", "{\"vehicles\":[{\"id\":\"small\",\"efficiency\":{\"ice\":6,\"hybrid\":4,\"diesel\":5}},"
                + "{\"id\":\"large\",\"efficiency\":{\"ice\":9,\"hybrid\":0,\"diesel\":8}}]}");
        material("VEHICLE_CLASS_NAME_SMALL", "Small car");
        material("BRAKING_SCALE", "{\"labels\":[\"Hard\",\"Gentle\"]}");
        material("ACCEL_SCALE", "{\"labels\":[\"Quick\",\"Smooth\"]}");
        material("SPEEDING_SCALE", "{\"labels\":[\"Often\",\"Rarely\"]}");
        material("ECOSCORE_EMISSIONS_TUTORIAL_TITLE_3", "Drive smoother");
        material("ECOSCORE_EMISSIONS_TUTORIAL_DESC_3", "Brake and accelerate gently");
        // the texts the details screen reads without a default
        for (String key : new String[]{"ECOSCORE_FACTORINFO_EMISSION", "ECOSCORE_RISK_LOWIMPACT_EMISSION",
                "ECOSCORE_EMISSIONS_SEGMENT_TITLE", "ECOSCORE_FACTORINFO_FUEL", "ECOSCORE_FUEL_SEGMENT_TITLE",
                "ECOSCORE_RISK_ACCELERATION", "ECOSCORE_RISK_BRAKING", "ECOSCORE_RISK_HIGHIMPACT_EMISSION",
                "ECOSCORE_RISK_SPEEDING", "ECOSCORE_TUTORIAL_CELL_TITLE_1", "ECOSCORE_TUTORIAL_CELL_TITLE_2",
                "ECOSCORE_TUTORIAL_CELL_TITLE_3", "Ecoscore.FuelSummary.averageCostText.android",
                "Ecoscore.FuelSummary.averageEfficiencyText.android", "Ecoscore.FuelSummary.estimatedCostText.android",
                "Ecoscore.FuelSummary.fuelPrice", "Ecoscore.FuelSummary.fuelUsed", "Ecoscore.FuelSummary.infoText",
                "Ecoscore.FuelSummary.vehicleEfficiency", "Ecoscore.FuelSummary.vehicleEfficiencyText",
                "Ecoscore.FuelSummary.yourEfficiency", "Ecoscore.FuelSummaryCard.savingsText.android",
                "Ecoscore.EmissionSummary.descriptionText.android", "ECOSCORE_RISK_HIGHIMPACT_FUEL"}) {
            material(key, key);
        }
        material("VEHICLE_CLASS_NAME_LARGE", "Large car");
        JsonObject score = new JsonObject();
        score.addProperty("score_date", "2024-05-01");
        score.addProperty("overall_ntile", 64);
        score.addProperty("co2_emissions", 120.5);
        score.addProperty("city_fuel_distance_km", 300.0);
        score.addProperty("highway_fuel_distance_km", 100.0);
        score.addProperty("fuel_consumed", 28.0);
        score.addProperty("fuel_savings", 3.5);
        JsonObject pricing = new JsonObject();
        pricing.addProperty("average_fuel_price", 1.5);
        pricing.addProperty("average_fuel_currency", "EUR");
        score.add("fuel_pricing_info", pricing);
        FeaturesApi.of(server).putEcoScore("1001", score);
        DwApp main = startLoggedIn();

        // with no vehicle class yet, the dashboard opens the vehicle class screen; a class and a fuel are picked
        AppStartTest.idleUntil(() -> screen(main) instanceof VehicleClassFragment);
        pickSmallCarOnPetrol(main);
        // done: the user's profile takes the class and the fuel, and the dashboard shows the eco-score cards
        screenView(main, R.id.done_button).performClick();
        AppStartTest.idleUntil(() -> lastRequest("POST", "/mobile/v3/update_profile") != null);
        JsonObject profile = JsonParser.parseString(lastRequest("POST", "/mobile/v3/update_profile").bodyText()).getAsJsonObject();
        assertEquals("small", profile.get("primary_vehicle_class").getAsString());
        assertEquals("ice", profile.get("primary_vehicle_fuel").getAsString()); // petrol: the label the list shows is the one the key compares

        // the dashboard's emissions card shows the user's eco score
        AppStartTest.idleUntil(() -> text(tabPage(main, DashboardFragment.class), "120.5 kg CO") != null);
        View dashboard = tabPage(main, DashboardFragment.class);
        assertNotNull(text(dashboard, "Your emissions"));
        // the fuel card: the money the saved fuel is worth (3.5 L at 1.50)
        assertNotNull(text(dashboard, "EUR5.25"));

        // the card opens the details with the risk scales; a tutorial row opens its popup
        dashboard.findViewById(R.id.eco_score_dashboard_card_parent).performClick();
        AppStartTest.idleUntil(() -> screen(main) instanceof EcoScoreDetailsFragment && screen(main).isResumed());
        View details = screen(main).getView();
        assertNotNull(text(details, "120.5 kg CO"));
        assertEquals("Hard", ((TextView) details.findViewById(R.id.details_hard_brake_scale_poor_tv)).getText().toString());
        details.findViewById(R.id.fragment_eco_score_details_tutorial_htm_tv).performClick();
        AppStartTest.idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("EcoScoreTutorialFragment") != null
                && main.getSupportFragmentManager().findFragmentByTag("EcoScoreTutorialFragment").getView() != null);
        assertNotNull(text(main.getSupportFragmentManager().findFragmentByTag("EcoScoreTutorialFragment").getView(), "Drive smoother"));
    }

    @Test
    @Config(instrumentedPackages = "com.talvario.enterprise.mercurygo.TagUsersNewVehicle")
    public void aTagUsersNewVehicleOpensTheVehiclesOnce() throws Exception {
        configure("eco_score_config_key", "{\"enabled\":true,\"vehicle_class\":\"VEHICLE_CLASS_JSON_STRING\"}");
        material("VEHICLE_CLASS_JSON_STRING", "{\"vehicles\":[{\"id\":\"small\",\"efficiency\":{\"ice\":6,\"hybrid\":4,\"diesel\":5}}]}");
        material("VEHICLE_CLASS_NAME_SMALL", "Small car");
        DwApp main = startLoggedIn();

        // a tag user without a vehicle picks a class and a fuel; done creates the vehicle and opens the vehicles
        AppStartTest.idleUntil(() -> screen(main) instanceof VehicleClassFragment);
        AppConfiguration.getConfiguration(app).setActiveDriveDetector(DriveDetectorType.TAG);
        pickSmallCarOnPetrol(main);
        screenView(main, R.id.done_button).performClick();
        AppStartTest.idleUntil(() -> screen(main) instanceof VehiclesFragment);
        assertNotNull(lastRequest("POST", "/mobile/v3/add_vehicle_v2"));

        // the vehicle class screen, opened again, stays on show
        main.showFragment("VehicleClassFragment");
        AppStartTest.idleUntil(() -> false);
        assertTrue(screen(main) instanceof VehicleClassFragment);
    }

    /** On the vehicle class screen: picks the small car in the vehicle list and petrol in the fuel list. */
    private static void pickSmallCarOnPetrol(DwApp main) throws InterruptedException {
        screenView(main, R.id.vehicle_type_navigate_arrow).performClick();
        AppStartTest.idleUntil(() -> screen(main) instanceof VehicleSelectionFragment && text(screen(main).getView(), "Small car") != null);
        ((View) text(screen(main).getView(), "Small car").getParent().getParent()).performClick();
        AppStartTest.idleUntil(() -> screen(main) instanceof VehicleClassFragment && text(screen(main).getView(), "Small car") != null);
        screenView(main, R.id.fuel_type_navigate_arrow).performClick();
        AppStartTest.idleUntil(() -> screen(main) instanceof FuelTypeSelectionFragment && text(screen(main).getView(), "Petrol") != null);
        text(screen(main).getView(), "Petrol").performClick();
        AppStartTest.idleUntil(() -> screen(main) instanceof VehicleClassFragment && text(screen(main).getView(), "Petrol") != null);
    }
}
