package com.talvario.enterprise.mercurygo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.talvario.sdk.SdkComponentImpl;

import java.time.Duration;
import java.util.function.BooleanSupplier;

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
@Config(instrumentedPackages = "com.talvario.enterprise.mercurygo.SensorEngineDriveTest")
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

    /**
     * Runs the host until done: the main looper, with the host's clock moved on by the step each round up to the time
     * given (the drive's own time), then at that time. The chain to the engine and the server runs on threads the
     * program runs itself (the detector's and the engine's coroutines, the trip service's handler thread), which a
     * loaded machine runs late: the wait is bounded in real time too, at two minutes (2400 rounds of 50 ms at least).
     */
    private static void runHostUntil(BooleanSupplier done, Duration step, Duration hostTime) throws InterruptedException {
        Duration run = Duration.ZERO;
        for (int round = 0; round < 2400 && !done.getAsBoolean(); round++) {
            if (run.compareTo(hostTime) < 0) {
                shadowOf(Looper.getMainLooper()).idleFor(step);
                run = run.plus(step);
            } else {
                shadowOf(Looper.getMainLooper()).idle();
            }
            Thread.sleep(50);
        }
    }

    @Test
    public void aDriveDrivesTheEngineState() throws Exception {
        startLoggedIn();
        runHostUntil(() -> engineState().equals("ONE_CMT_NOT_DRIVING"), Duration.ofMillis(100), Duration.ofSeconds(10));
        assertEquals("ONE_CMT_NOT_DRIVING", engineState());

        AppDriveTest.driveFor(app, 30);
        runHostUntil(() -> engineState().equals("ONE_CMT_DRIVING"), Duration.ofMillis(100), Duration.ofSeconds(10));
        assertEquals("ONE_CMT_DRIVING", engineState());

        AppDriveTest.parkFor(app, 200);
        // the stop reaches the engine as the host's clock runs on (up to ten minutes)
        runHostUntil(() -> engineState().equals("ONE_CMT_NOT_DRIVING"), Duration.ofSeconds(10), Duration.ofMinutes(10));
        assertEquals("ONE_CMT_NOT_DRIVING", engineState());
        runHostUntil(() -> !EngineApi.tickFiles().isEmpty(), Duration.ofMillis(100), Duration.ofSeconds(10));
        assertFalse(EngineApi.tickFiles().isEmpty());
    }
}
