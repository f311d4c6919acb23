package com.talvario.enterprise.mercurygo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.android.material.tabs.TabLayout;
import com.talvario.drivewell.R;
import com.talvario.drivewell.app.DwService;
import com.talvario.drivewell.features.manualTripRecording.ui.ManualRecordFragmentNew;
import com.talvario.sdk.SdkComponentImpl;

import java.time.Duration;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.TimeoutKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * A drive the trip service records reaches the sensor engine that the SDK started: the engine's state stream goes
 * from not driving to driving as the trip starts and back as it ends (the trip service's drive state, which the
 * engine's manual state collector turns into the engine's states).
 */
@Config(instrumentedPackages = "com.talvario.enterprise.mercurygo.SensorEngineDriveTest")
public class SensorEngineDriveTest extends FeaturesAppTest {
    /** Runs the trip service with each start/stop command the app started it with, as the system does. */
    private void runStartedTripService() {
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            if ("com.talvario.action.START_STOP_CHANGE".equals(started.getAction())) {
                Robolectric.buildService(DwService.class, started).create().startCommand(0, 1);
            }
        }
    }

    /** The name of the engine's state as its state stream gives it ("null" if it gives none within a second). */
    private static String engineState() {
        Flow<Object> states = (Flow<Object>) SdkComponentImpl.getInstance().getSensorEngine().getController().observeEvents();
        try {
            Object state = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, done) -> TimeoutKt.withTimeoutOrNull(1_000, (inner, next) -> FlowKt.first(states, next), done));
            return String.valueOf(state);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void aTripDrivesTheEngineState() throws Exception {
        configure("config_pref_show_options_menu_key", true);
        DwApp main = startLoggedIn();
        idleUntil(() -> engineState().equals("ONE_CMT_NOT_DRIVING"));
        assertEquals("ONE_CMT_NOT_DRIVING", engineState());
        TabLayout tabLayout = tabs(main).getView().findViewById(R.id.sliding_tabs);
        tabLayout.getTabAt(tabLayout.getTabCount() - 1).view.performClick();
        idle();
        shadowOf(main).clickMenuItem(R.id.action_add_manual_record);
        idleUntil(() -> screen(main) instanceof ManualRecordFragmentNew && screen(main).isResumed());

        screenView(main, R.id.manual_start_trip_recording).performClick();
        runStartedTripService();
        idleUntil(() -> engineState().equals("ONE_CMT_DRIVING"));
        assertEquals("ONE_CMT_DRIVING", engineState());

        screenView(main, R.id.manual_stop_trip_recording).performClick();
        runStartedTripService();
        // the stop reaches the engine as the host's clock runs on (up to ten minutes)
        for (int i = 0; i < 60 && !engineState().equals("ONE_CMT_NOT_DRIVING"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            Thread.sleep(100);
        }
        assertEquals("ONE_CMT_NOT_DRIVING", engineState());
    }
}
