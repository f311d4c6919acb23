package com.talvario.sdk.hardbrake;

import static org.junit.Assert.assertEquals;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.events.HardBrakeEvent2;
import app.sensor.EventDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

/** P7-20: the engine's hard brakes reach the app's listener; events without an id are skipped. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HardBrakeDetectorImplTest {

    @Test
    public void engineHardBrakesReachTheListenerUntilItIsRemoved() {
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined());
        EventDispatcher engine = new EventDispatcher(scope);
        HardBrakeDetectorImpl detector = new HardBrakeDetectorImpl(engine, scope);
        List<HardBrakeEvent> received = new ArrayList<>();
        detector.setListener(received::add);

        ZonedDateTime time = ZonedDateTime.of(2026, 12, 1, 8, 30, 0, 0, ZoneOffset.UTC);
        engine.accept(new HardBrakeEvent2(time, 0.6, "brake-1"));
        engine.accept(new HardBrakeEvent2(time, 0.9, null));
        assertEquals(1, received.size());
        assertEquals("brake-1", received.get(0).identifier);
        assertEquals(time.toInstant().toEpochMilli(), received.get(0).ts.getTime());

        detector.setListener(null);
        engine.accept(new HardBrakeEvent2(time, 0.7, "brake-2"));
        assertEquals(1, received.size());
    }
}
