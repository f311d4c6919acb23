/*
 * Checks DriveDetectorSelectorImpl, which collects a flow of configuration maps. For each choice
 * it either enables the legacy triggers and starts the service, or disables the triggers, stops
 * the service and runs the unified detection. Fakes log every call into one list, in order.
 * runBlocking returns only after the selector's run completes, so the list is final at each
 * assertion. The tests expect unified detection only for PHONE_ONLY with type "unified". They also
 * expect consecutive maps giving the same choice to switch only once.
 */
package com.talvario.sdk.internal.udd;

import static org.junit.Assert.assertEquals;

import android.provider.Settings;

import androidx.test.core.app.ApplicationProvider;

import com.talvario.mobilesdk.drivedetector.internal.init.DdInit;
import com.talvario.mobilesdk.fgs.internal.init.FgsInit;
import com.talvario.sdk.internal.config.SdkConfiguration;
import com.talvario.sdk.internal.udd.dd.DwDriveDetectionTriggers;
import com.talvario.sdk.internal.udd.fgs.DwServiceManagerAccessor;
import com.talvario.sdk.types.DriveDetectorType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;

/** The UDD flag of the effective config picks exactly one drive detection: legacy triggers + service, or the unified one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DriveDetectorSelectorImplTest {

    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        // A device has a boot count; the detector reads it at start.
        Settings.Global.putInt(ApplicationProvider.getApplicationContext().getContentResolver(), "boot_count", 1);
        // Android creates the manifest providers of the detector and the service at process start.
        Robolectric.setupContentProvider(DdInit.class);
        Robolectric.setupContentProvider(FgsInit.class);
    }

    /**
     * Holds just the two keys the tests vary. The detector is stored as the enum itself, not as a
     * string.
     */
    private static Map<String, Object> config(DriveDetectorType detector, String phoneOnlyType) {
        Map<String, Object> map = new HashMap<>();
        map.put("active_drive_detector", detector);
        map.put("phone_only_drive_detector_type", phoneOnlyType);
        return map;
    }

    @SafeVarargs
    private final void select(Map<String, Object>... configs) throws InterruptedException {
        // SdkConfiguration is implemented as a lambda here, returning every given map, in order,
        // as one finite flow.
        SdkConfiguration configuration = () -> FlowKt.flowOf(configs);
        DriveDetectorSelectorImpl selector = new DriveDetectorSelectorImpl(
                new DwServiceManagerAccessor() {
                    @Override public void startIfNeeded() { calls.add("service start"); }
                    @Override public void stop() { calls.add("service stop"); }
                },
                new DwDriveDetectionTriggers() {
                    @Override public void enable() { calls.add("triggers on"); }
                    @Override public void disable() { calls.add("triggers off"); }
                },
                configuration,
                () -> completion -> {
                    calls.add("udd run");
                    return Unit.INSTANCE;
                });
        // The Java form of runBlocking: the lambda gets the scope and continuation, and hands the
        // continuation to run.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> selector.run(continuation));
    }

    @Test
    public void unifiedOnlyForPhoneOnlyWithTheUnifiedType() throws Exception {
        select(config(DriveDetectorType.PHONE_ONLY, "unified"));
        // For unified detection the triggers go off before the service stops, and the unified run
        // comes last.
        assertEquals(List.of("triggers off", "service stop", "udd run"), calls);

        calls.clear();
        // calls was cleared above, so this list holds only the switch made by the second selector.
        select(config(DriveDetectorType.TAG, "unified"));
        assertEquals(List.of("triggers on", "service start"), calls);
    }

    @Test
    public void anUnchangedFlagSwitchesOnce() throws Exception {
        // PHONE_ONLY with "legacy" and TAG with "unified" both choose legacy. The triggers and
        // service are therefore switched on once, not twice.
        select(config(DriveDetectorType.PHONE_ONLY, "legacy"), config(DriveDetectorType.TAG, "unified"));
        assertEquals(List.of("triggers on", "service start"), calls);
    }
}
