package com.talvario.enterprise.mercurygo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvario.drivewell.R;
import com.talvario.drivewell.app.AddVehicleFragment;
import com.talvario.drivewell.app.DwApplication;
import com.talvario.drivewell.app.EditVehicleFragment;
import com.talvario.drivewell.app.LinkTagScanFragment;
import com.talvario.drivewell.app.LinkTagSuccessFragment;
import com.talvario.drivewell.app.TagDiagnosticsFragment;
import com.talvario.drivewell.app.TagStatementFragment;
import com.talvario.drivewell.app.VehicleDetailFragment;
import com.talvario.drivewell.app.VehiclesFragment;
import com.talvario.sdk.TagConstants;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import appserver.AppServer;
import appserver.ContentApi;
import appserver.CoreApi;
import appserver.SdkModelApi;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * A tag user's more tab shows the company's tag statement, and Vehicles lists the server's
 * vehicle; a vehicle added reaches the server and the list; its detail edits its model at the server; Back leads
 * from the detail to the list and to the tabs, past the dashboard's prompt to link the new vehicle's tag; the detail
 * links a tag
 * that the scan finds; the vehicles menu's tag diagnostics list the user's tags as the SDK's sync fetched
 * them.
 */
@Config(instrumentedPackages = "com.talvario.enterprise.mercurygo.AppVehiclesTest")
public class AppVehiclesTest extends AppTest {
    @Test
    public void vehiclesAreListedAddedEditedAndLinkedToATag() throws Exception {
        JsonObject account = new JsonObject();
        account.addProperty("email", EMAIL);
        account.addProperty("tag_user", true);
        CoreApi.of(server).putAccount(account);
        JsonObject car = new JsonObject();
        car.addProperty("nickname", "Red");
        car.addProperty("make", "Ford");
        car.addProperty("model", "Focus");
        car.addProperty("tag_mac_address", "AA:BB:CC:DD:EE:01");
        car.addProperty("primary_driver_short_user_id", CoreApi.of(server).shortUserId(EMAIL));
        SdkModelApi.of(server).putVehicle(car);
        // the company lets its users add vehicles and shows the tag statement
        JsonObject config = JsonParser.parseString(((DwApplication) app).mClientConfigManager.getActiveConfiguration().toJson()).getAsJsonObject();
        config.addProperty("add_vehicle_enabled_key", true);
        config.addProperty("config_disabled_more_options_key", true);
        ContentApi.of(server).setUiConfiguration(config.toString());
        JsonObject statement = new JsonObject();
        statement.addProperty("text", "<p>This tag complies with the rules</p>");
        ContentApi.of(server).putMaterial("TAG_FCC_STATEMENT", statement);

        // the more tab's tag statement shows the company's statement
        DwApp main = startLoggedIn();
        TabLayout tabLayout = tabs(main).getView().findViewById(R.id.sliding_tabs);
        tabLayout.getTabAt(4).view.performClick();
        idle();
        moreRow(main, "Tag statement").performClick();
        idle();
        assertTrue(screen(main) instanceof TagStatementFragment);
        WebView page = (WebView) screenView(main, R.id.tag_fcc_statement_text);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("This tag complies with the rules"));
        main.onBackPressed();
        idleUntil(() -> main.findViewById(R.id.ListViewMore) != null);

        // the more tab's Vehicles lists the server's vehicle
        moreRow(main, "Vehicles").performClick();
        idleUntil(() -> screen(main) instanceof VehiclesFragment && titles(main).length() > 0);
        assertEquals("Red Ford Focus", titles(main));

        // a new vehicle: its fields go to the server, and the list shows it
        screenView(main, R.id.add_vehicles).performClick();
        idle();
        assertTrue(screen(main) instanceof AddVehicleFragment);
        ViewGroup fields = (ViewGroup) screenView(main, R.id.add_vehicle_container);
        ((TextView) fields.getChildAt(0).findViewById(R.id.item_add_vehicle_edittext)).setText("Blue");
        ((TextView) fields.getChildAt(1).findViewById(R.id.item_add_vehicle_edittext)).setText("Audi");
        ((TextView) fields.getChildAt(2).findViewById(R.id.item_add_vehicle_edittext)).setText("A3");
        screenView(main, R.id.button_continue).performClick();
        idleUntil(() -> screen(main) instanceof VehiclesFragment && titles(main).contains("Blue"));
        JsonObject added = lastBody("/mobile/v3/upsert_vehicle");
        assertEquals("Blue", added.get("nickname").getAsString());
        assertEquals("Audi", added.get("make").getAsString());
        assertEquals("Red Ford Focus|Blue Audi A3", titles(main));

        // its detail: the model row edits the model at the server
        ListView list = (ListView) screenView(main, R.id.list);
        list.getAdapter().getView(1, null, list).performClick();
        idle();
        assertTrue(screen(main) instanceof VehicleDetailFragment);
        screenView(main, R.id.model).performClick();
        idle();
        assertTrue(screen(main) instanceof EditVehicleFragment);
        ((TextView) screenView(main, R.id.vehicle_detail_entry)).setText("A4");
        screenView(main, R.id.vehicleSaveButton).performClick();
        idleUntil(() -> screen(main) instanceof VehicleDetailFragment);
        assertEquals("A4", lastBody("/mobile/v3/upsert_vehicle").get("model").getAsString());
        assertEquals("A4", SdkModelApi.of(server).vehicle(2).get("model").getAsString());

        // Back: the detail gives way to the list, the list to the tabs, where the dashboard opens the list again for
        // the tag user to link the new vehicle's tag; Back there skips that prompt and the tabs stay
        main.onBackPressed();
        idleUntil(() -> screen(main) instanceof VehiclesFragment);
        assertTrue(screen(main) instanceof VehiclesFragment);
        main.onBackPressed();
        idleUntil(() -> screen(main) instanceof VehiclesFragment
                && screen(main).requireArguments().getBoolean(VehiclesFragment.ARG_IS_LAUNCHED_FROM_DASHBOARD));
        assertTrue(screen(main).requireArguments().getBoolean(VehiclesFragment.ARG_IS_LAUNCHED_FROM_DASHBOARD));
        main.onBackPressed();
        idleUntil(() -> screen(main) instanceof com.talvario.drivewell.app.TabFragment && tabs(main).isResumed());
        idle();
        assertTrue(screen(main) instanceof com.talvario.drivewell.app.TabFragment);
        ((TabLayout) tabs(main).getView().findViewById(R.id.sliding_tabs)).getTabAt(4).view.performClick();
        idle();
        moreRow(main, "Vehicles").performClick();
        idleUntil(() -> screen(main) instanceof VehiclesFragment && titles(main).contains("Blue"));
        list = (ListView) screenView(main, R.id.list);
        list.getAdapter().getView(1, null, list).performClick();
        idleUntil(() -> screen(main) instanceof VehicleDetailFragment);

        // the detail's link button scans for a tag; the one found is linked at the server
        shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).addScanResult(tag("AA:BB:CC:DD:EE:02"));
        screenView(main, R.id.button).performClick();
        ShadowAlertDialog.reset();
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(screen(main) instanceof LinkTagScanFragment);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> screen(main) instanceof LinkTagSuccessFragment);
        assertEquals("AA:BB:CC:DD:EE:02", SdkModelApi.of(server).vehicle(2).get("tag_mac_address").getAsString());
        screenView(main, R.id.link_tag_success_back_button).performClick();
        idleUntil(() -> screen(main) instanceof VehiclesFragment && titles(main).length() > 0);

        // the vehicles menu's tag diagnostics: the tags of the user's vehicles, as the SDK's sync fetched them
        runWork("Syncher-recurring");
        idleUntil(() -> server.received().stream().anyMatch(r -> r.path.equals("/mobile/v3/get_tags")));
        assertTrue(shadowOf(main).clickMenuItem(R.id.menu_vehicles_tag_diagnostics_logs));
        idle();
        assertTrue(screen(main) instanceof TagDiagnosticsFragment);
        ListView tags = (ListView) screenView(main, R.id.list);
        assertEquals(2, tags.getAdapter().getCount());
        assertEquals("AA:BB:CC:DD:EE:02", ((TextView) tags.getAdapter().getView(1, null, tags).findViewById(R.id.diagnostic_mac)).getText().toString());
    }

    @Test
    @Config(instrumentedPackages = "com.talvario.enterprise.mercurygo.AppVehiclesEditTest")
    public void theAddScreenGivenAVehicleUpdatesThatVehicle() throws Exception {
        JsonObject account = new JsonObject();
        account.addProperty("email", EMAIL);
        CoreApi.of(server).putAccount(account);
        JsonObject car = new JsonObject();
        car.addProperty("nickname", "Red");
        car.addProperty("make", "Ford");
        car.addProperty("model", "Focus");
        car.addProperty("tag_mac_address", "AA:BB:CC:DD:EE:01");
        car.addProperty("primary_driver_short_user_id", CoreApi.of(server).shortUserId(EMAIL));
        long id = SdkModelApi.of(server).putVehicle(car).get("short_vehicle_id").getAsLong();
        DwApp main = startLoggedIn();
        main.showFragment(VehiclesFragment.TAG);
        idleUntil(() -> screen(main) instanceof VehiclesFragment && titles(main).equals("Red Ford Focus"));

        // the add screen opened with the listed vehicle (AddVehicleFragment.newInstance(vehicle)'s argument) saves
        // that vehicle: its id and tag stay, and no second vehicle is made
        Bundle args = new Bundle();
        args.putParcelable(AddVehicleFragment.ARG_VEHICLE, main.getVehicles().get(0));
        main.showFragment("AddVehicleFragment", args);
        idleUntil(() -> screen(main) instanceof AddVehicleFragment && screenView(main, R.id.add_vehicle_container) != null);
        ViewGroup fields = (ViewGroup) screenView(main, R.id.add_vehicle_container);
        ((TextView) fields.getChildAt(0).findViewById(R.id.item_add_vehicle_edittext)).setText("Red");
        ((TextView) fields.getChildAt(1).findViewById(R.id.item_add_vehicle_edittext)).setText("Ford");
        ((TextView) fields.getChildAt(2).findViewById(R.id.item_add_vehicle_edittext)).setText("Fiesta");
        screenView(main, R.id.button_continue).performClick();
        idleUntil(() -> screen(main) instanceof VehiclesFragment && titles(main).contains("Fiesta"));
        assertEquals(id, lastBody("/mobile/v3/upsert_vehicle").get("short_vehicle_id").getAsLong());
        assertEquals("Fiesta", SdkModelApi.of(server).vehicle(id).get("model").getAsString());
        assertEquals("AA:BB:CC:DD:EE:01", SdkModelApi.of(server).vehicle(id).get("tag_mac_address").getAsString());
        assertNull(SdkModelApi.of(server).vehicle(id + 1));
        assertEquals("Red Ford Fiesta", titles(main));
    }

    /** The more tab's row with the title. */
    private static View moreRow(DwApp main, String title) {
        ListView more = main.findViewById(R.id.ListViewMore);
        for (int i = 0; i < more.getAdapter().getCount(); i++) {
            View row = more.getAdapter().getView(i, null, more);
            if (title.contentEquals(((TextView) row.findViewById(R.id.text)).getText())) {
                return row;
            }
        }
        throw new AssertionError("no more row " + title);
    }

    /** Meets the constraints of the unique work the program enqueued, so WorkManager runs it. */
    private void runWork(String uniqueWork) throws Exception {
        java.util.List<androidx.work.WorkInfo> infos = androidx.work.WorkManager.getInstance(app).getWorkInfosForUniqueWork(uniqueWork).get();
        androidx.work.testing.TestDriver driver = androidx.work.testing.WorkManagerTestInitHelper.getTestDriver(app);
        driver.setAllConstraintsMet(infos.get(0).getId());
        driver.setPeriodDelayMet(infos.get(0).getId());
    }

    /** A scan result of a tag's service beacon. */
    private static ScanResult tag(String mac) throws Exception {
        ByteBuffer uuid = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN);
        uuid.putLong(TagConstants.DRIVEWELL_SERVICE_BEACON.getLeastSignificantBits());
        uuid.putLong(TagConstants.DRIVEWELL_SERVICE_BEACON.getMostSignificantBits());
        byte[] bytes = ByteBuffer.allocate(21).put(new byte[]{0x02, 0x01, 0x06, 0x11, 0x07}).put(uuid.array()).array();
        ScanRecord record = (ScanRecord) ScanRecord.class.getMethod("parseFromBytes", byte[].class).invoke(null, bytes);
        return new ScanResult(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac), record, -60, 0L);
    }

    /** The vehicles list's row titles, joined by '|'. */
    private static String titles(DwApp main) {
        ListView list = (ListView) screenView(main, R.id.list);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; list != null && i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            titles.append(i > 0 ? "|" : "").append(((TextView) row.findViewById(R.id.title)).getText().toString().trim());
        }
        return titles.toString();
    }

    private JsonObject lastBody(String path) {
        JsonObject body = null;
        for (AppServer.Request request : server.received()) {
            if (request.path.equals(path)) {
                body = JsonParser.parseString(request.bodyText()).getAsJsonObject();
            }
        }
        return body;
    }
}
