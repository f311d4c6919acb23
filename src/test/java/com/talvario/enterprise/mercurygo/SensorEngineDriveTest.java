package com.talvario.enterprise.mercurygo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.talvario.sdk.SdkComponentImpl;
import com.talvario.sdk.SdkTripTest;

import java.time.Duration;

import appserver.EngineApi;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.TimeoutKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * A drive from the start (AppDriveTest's drive through the host) reaches the sensor engine that the SDK started: the
 * engine's state stream goes from not driving to driving as the SDK starts its trip and back as it ends it (the trip
 * service's drive state, which the engine's manual state collector turns into the engine's states), and the trip's
 * tick files reach the server.
 */
@Config(instrumentedPackages = {"com.talvario.enterprise.mercurygo.SensorEngineDriveTest", "com.talvario.FilterEngine.FilterEngineStub"},
        shadows = SdkTripTest.NativeFilterEngine.class)
public class SensorEngineDriveTest extends AppTest {
    /** The name of the engine's state as its state stream gives it ("null" if it gives none within a second). */
    private static String engineState() {
        @SuppressWarnings("unchecked")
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
    public void aDriveDrivesTheEngineState() throws Exception {
        startLoggedIn();
        idleUntil(() -> engineState().equals("ONE_CMT_NOT_DRIVING"));
        assertEquals("ONE_CMT_NOT_DRIVING", engineState());

        AppDriveTest.driveFor(app, 30);
        idleUntil(() -> engineState().equals("ONE_CMT_DRIVING"));
        assertEquals("ONE_CMT_DRIVING", engineState());

        AppDriveTest.parkFor(app, 200);
        // the stop reaches the engine as the host's clock runs on (up to ten minutes)
        for (int i = 0; i < 60 && !engineState().equals("ONE_CMT_NOT_DRIVING"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            Thread.sleep(100);
        }
        assertEquals("ONE_CMT_NOT_DRIVING", engineState());
        idleUntil(() -> !EngineApi.tickFiles().isEmpty());
        assertFalse(EngineApi.tickFiles().isEmpty());
    }
}
