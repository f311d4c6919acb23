package com.talvario.sdk;

import static org.junit.Assert.assertEquals;

import com.talvario.enterprise.mercurygo.AppTest;
import com.talvario.sdk.hardbrake.HardBrakeDetector;
import com.talvario.sdk.hardbrake.HardBrakeEvent;
import com.talvario.sdk.sensorflowinterface.SensorFlowDelegate;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.annotation.Config;

import app.sensor.ApiComponentHolder;
import app.sensor.AppComponent;
import app.sensor.SensorDataRecorder;
import app.sensor.SensorEngineInitializer;

/**
 * The app's start builds the sensor engine, whose SensorFlow module (the stand-in here) is given the engine's
 * delegate. The module's brake algorithm reports a hard brake through that delegate (played here, as the module would
 * deliver it): the SDK's hard-brake detector hands it to the listener the app set, with its time and id; an output
 * without an id is skipped, and once the app removes its listener nothing more reaches that one.
 */
@Config(instrumentedPackages = "com.talvario.sdk.HardBrakeTest")
public class HardBrakeTest extends AppTest {

    /** The delegate that the program handed to the SensorFlow module it built. */
    private static SensorFlowDelegate moduleDelegate() throws Exception {
        AppComponent[] engine = new AppComponent[1];
        idleUntil(() -> (engine[0] = (AppComponent) ((SensorEngineInitializer) ApiComponentHolder.getApiComponent()
                .getBatteryMonitor()).getState().getValue()) != null);
        Object module = ((SensorDataRecorder) engine[0].serviceFactory5Case5.get()).recorder.sensorFlow;
        Field delegate = module.getClass().getDeclaredField("delegate");
        delegate.setAccessible(true);
        return (SensorFlowDelegate) delegate.get(module);
    }

    /** How many collect the hard brakes that the module's delegate hands on (the app listener's collector, once it runs). */
    private static int collectors(SensorFlowDelegate delegate) {
        try {
            Field handler = delegate.getClass().getDeclaredField("hardBrakeHandler");
            handler.setAccessible(true);
            return (Integer) ((app.sensor.EventDispatcher) handler.get(delegate)).eventChannel.getSubscriptionCount().getValue();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Map<String, Object> hardBrake(double time, String id) {
        Map<String, Object> output = new HashMap<>();
        output.put("time", time);
        output.put("severity", 0.7);
        if (id != null) {
            output.put("id", id);
        }
        return output;
    }

    @Test
    public void theModulesHardBrakesReachTheAppsListener() throws Exception {
        List<HardBrakeEvent> received = Collections.synchronizedList(new ArrayList<>());
        HardBrakeDetector.get(app).setListener(received::add);

        SensorFlowDelegate delegate = moduleDelegate();
        // On a device the app's listener collects the engine's hard brakes long before one comes: a brake sent before
        // its collector subscribes reaches nobody, so the module's outputs wait for it.
        idleUntil(() -> collectors(delegate) > 0);
        delegate.onSensorFlowOutput("brakes", "hard_brake_evt", hardBrake(1_800_000_000.25, null), false);
        delegate.onSensorFlowOutput("brakes", "hard_brake_evt", hardBrake(1_800_000_060.5, "brake-1"), false);
        idleUntil(() -> !received.isEmpty());

        assertEquals(1, received.size());
        assertEquals("brake-1", received.get(0).identifier);
        assertEquals(1_800_000_060_500L, received.get(0).ts.getTime());

        HardBrakeDetector.get(app).setListener(null);
        idleUntil(() -> collectors(delegate) == 0);
        delegate.onSensorFlowOutput("brakes", "hard_brake_evt", hardBrake(1_800_000_120.0, "brake-2"), false);
        List<HardBrakeEvent> later = Collections.synchronizedList(new ArrayList<>());
        HardBrakeDetector.get(app).setListener(later::add);
        idleUntil(() -> collectors(delegate) > 0);
        delegate.onSensorFlowOutput("brakes", "hard_brake_evt", hardBrake(1_800_000_180.0, "brake-3"), false);
        idleUntil(() -> !later.isEmpty());
        assertEquals("brake-3", later.get(0).identifier);
        assertEquals(1, received.size());
    }
}
