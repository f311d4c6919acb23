package com.talvario.enterprise.mercurygo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.tabs.TabLayout;
import com.talvario.drivewell.R;
import com.talvario.drivewell.app.DwService;
import com.talvario.drivewell.features.manualTripRecording.ui.ManualRecordFragmentNew;
import com.talvario.sdk.CmtService;
import com.talvario.sdk.types.DriveStartStopMethod;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

/**
 * The more tab's menu opens the manual trip screen; its start button has the trip service (run by the host
 * as Android runs a started service) record a trip, and the screen says so; its stop button ends the trip.
 */
@Config(instrumentedPackages = "com.talvario.enterprise.mercurygo.ManualTripTest")
public class ManualTripTest extends FeaturesAppTest {
    private ServiceController<DwService> tripService;

    /**
     * Runs the trip service with each start/stop command the app started it with, as the system does: it creates the
     * service once and hands it each command.
     */
    private void runStartedTripService() {
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            if ("com.talvario.action.START_STOP_CHANGE".equals(started.getAction())) {
                if (tripService == null) {
                    tripService = Robolectric.buildService(DwService.class).create();
                }
                tripService.withIntent(started).startCommand(0, 1);
            }
        }
    }

    @Test
    public void startThenStopATrip() throws Exception {
        // The SDK's trip managers running, as their running broadcasts tell.
        int[] tripManagers = {0};
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                tripManagers[0] += intent.getBooleanExtra("com.talvario.extra.EXTRA_IS_SERVICE_RUNNING", false) ? 1 : -1;
            }
        }, new IntentFilter("com.talvario.action.ACTION_SERVICE_RUNNING"));
        configure("config_pref_show_options_menu_key", true);
        DwApp main = startLoggedIn();
        TabLayout tabLayout = tabs(main).getView().findViewById(R.id.sliding_tabs);
        tabLayout.getTabAt(tabLayout.getTabCount() - 1).view.performClick();
        idle();
        shadowOf(main).clickMenuItem(R.id.action_add_manual_record);
        AppStartTest.idleUntil(() -> screen(main) instanceof ManualRecordFragmentNew && screen(main).isResumed());
        TextView state = (TextView) screenView(main, R.id.manual_trip_recording_value);
        // The drive detector's GPS burst after login has the SDK record in a trip manager of its own. The user walks:
        // the detector waits for a drive (Idle), ends its trip and then its manager, whose end would end any trip. The
        // loop's bound only ends a broken run.
        AppDriveTest.walk(app);
        int[] quiet = {0};
        for (int i = 0; i < 600 && quiet[0] < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            quiet[0] = "Idle".equals(AppDriveTest.detectorState()) && !CmtService.isInDrive() && tripManagers[0] == 0
                    ? quiet[0] + 1 : 0;
        }

        screenView(main, R.id.manual_start_trip_recording).performClick();
        runStartedTripService();
        // The screen's text may change before the trip service's handler has started or ended the drive.
        AppStartTest.idleUntil(() -> state.getText().toString().equals(app.getString(R.string.manual_trip_in_progress))
                && CmtService.getStartMethod() == DriveStartStopMethod.MANUAL);
        assertTrue(state.getText().toString().equals(app.getString(R.string.manual_trip_in_progress)));
        assertEquals(DriveStartStopMethod.MANUAL, CmtService.getStartMethod());

        screenView(main, R.id.manual_stop_trip_recording).performClick();
        runStartedTripService();
        // Back on after the manual trip, the drive detector may start its own GPS burst's recording at once.
        AppStartTest.idleUntil(() -> state.getText().toString().equals(app.getString(R.string.manual_trip_not_in_progress))
                && CmtService.getStartMethod() != DriveStartStopMethod.MANUAL);
        assertTrue(state.getText().toString().equals(app.getString(R.string.manual_trip_not_in_progress)));
        assertNotEquals(DriveStartStopMethod.MANUAL, CmtService.getStartMethod());
    }
}
