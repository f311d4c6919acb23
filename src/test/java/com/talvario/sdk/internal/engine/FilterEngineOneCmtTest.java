/*
 * Checks FilterEngineOneCmt against a SensorStorage proxy. The proxy logs each call's name, adding
 * ":" and the second argument when that argument is a String. It also keeps every
 * FilterEngineConfiguration passed to setFilterConfiguration. The engine builds its configuration
 * with FeConfigFactoryImpl from a JSON tree stored in preferences. The tests expect a new
 * configuration only when the raw-data mode changes, and JSON and raw tag status to reach the
 * storage as writeRecord and appendBytes calls.
 */
package com.talvario.sdk.internal.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.talvario.sdk.FeConfigFactoryImpl;

import app.events.FilterEngineConfiguration;
import app.events.SensorStorage;

/** The legacy filter engine calls reach the sensor engine's filter engine; it is reconfigured only on a change. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FilterEngineOneCmtTest {
    /**
     * JUnit creates a new test instance for each test, so these lists start empty in every test.
     */
    private final List<String> calls = new ArrayList<>();
    private final List<FilterEngineConfiguration> configs = new ArrayList<>();

    private FilterEngineOneCmt engine() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("fe", 0);
        // commit writes synchronously, so the tree is stored before the factory built below can
        // read it.
        prefs.edit().putString("filterengine_config_json", "{\"tree\":1}").commit();
        SensorStorage storage = (SensorStorage) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{SensorStorage.class}, (proxy, method, args) -> {
                    calls.add(method.getName() + (args != null && args.length > 1 && args[1] instanceof String ? ":" + args[1] : ""));
                    if (method.getName().equals("setFilterConfiguration")) configs.add((FilterEngineConfiguration) args[0]);
                    // appendBytes answers 7 so pushRawTagStatus's return value can be checked.
                    // Object-typed methods get kotlin.Unit. Primitive returns get zero or false,
                    // because a proxy answering null for a primitive return type throws
                    // NullPointerException.
                    if (method.getName().equals("appendBytes")) return 7;
                    if (method.getReturnType() == Object.class) return kotlin.Unit.INSTANCE;
                    if (method.getReturnType() == long.class) return 0L;
                    if (method.getReturnType() == boolean.class) return false;
                    return null;
                });
        return new FilterEngineOneCmt(storage, new FeConfigFactoryImpl(prefs), state -> { });
    }

    @Test
    public void reconfiguresOnlyWhenTheModeChangesTheConfiguration() {
        FilterEngineOneCmt engine = engine();
        // The calls pass false, false, then true, and the test expects two configurations. The
        // repeated false must not reconfigure.
        engine.reconfigureFilterEngineIfNecessary(false);
        engine.reconfigureFilterEngineIfNecessary(false);
        engine.reconfigureFilterEngineIfNecessary(true);
        assertEquals(2, configs.size());
        assertFalse(configs.get(0).enableRawData);
        assertTrue(configs.get(1).enableRawData);
        // The second configuration still carries the tree stored in preferences, so a mode change
        // rebuilds the configuration from the factory.
        assertEquals("{\"tree\":1}", configs.get(1).jsonTree);
    }

    @Test
    public void tuplesAndTagStatusGoToTheEngine() {
        FilterEngineOneCmt engine = engine();
        engine.pushJSON("tag_status", "{}");
        assertEquals(7, engine.pushRawTagStatus(new byte[]{1, 2}));
        // "{}" is writeRecord's second argument. appendBytes shows bare because its second
        // argument, if any, is not a String.
        assertEquals(List.of("writeRecord:{}", "appendBytes"), calls);
    }
}
