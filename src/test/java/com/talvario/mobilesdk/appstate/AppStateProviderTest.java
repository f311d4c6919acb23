/*
 * Drives the app-state provider's status flow through a screen-off broadcast and then a doze
 * broadcast, and checks the three statuses it emits in order. One shared intent flow feeds every
 * broadcast-driven wrapper, so a single emit reaches whichever wrapper asked for that action. Each
 * Robolectric shadow is set before its broadcast, so the wrapper reads the new system state when
 * the intent arrives. The fixed clock makes each status's time exact. The take helper runs a
 * callback per status, so each change is only sent after the previous status has been collected.
 */
package com.talvario.mobilesdk.appstate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.view.Display;
import android.view.WindowManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.talvario.mobilesdk.appstate.internal.AppStateProviderImpl_Factory;
import com.talvario.mobilesdk.appstate.internal.appimportance.AppImportanceInfoImpl;
import com.talvario.mobilesdk.appstate.internal.appstandby.AppStandbyBucketWrapperImpl;
import com.talvario.mobilesdk.appstate.internal.batteryrestriction.BatteryRestrictionWrapperImpl;
import com.talvario.mobilesdk.appstate.internal.display.AndroidDisplayWrapper;
import com.talvario.mobilesdk.appstate.internal.doze.DozeModeWrapperImpl_Factory;
import com.talvario.mobilesdk.appstate.internal.foreground.ForegroundStateWrapperImpl;
import com.talvario.mobilesdk.appstate.tminternal.AppStatus;
import com.talvario.mobilesdk.drivedetector.util.tminternal.broadcastflow.BroadcastFlow;
import com.talvario.mobilesdk.drivedetector.util.tminternal.buildversion.BuildVersion;
import com.talvario.mobilesdk.drivedetector.util.tminternal.timeprovider.TimeProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

/**
 * The app-state provider as the detector's component builds it: it combines display, doze and
 * foreground changes with the polled battery restriction, standby bucket and importance, and
 * stamps each new status with the time.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppStateProviderTest {

    /**
     * Every system service below comes from this application, so the shadows changed in the test
     * are the ones the wrappers hold.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The first argument is a replay of 16, so an intent emitted before a wrapper has subscribed
     * is still replayed to it; tryEmit's result is not checked by the test.
     */
    private final MutableSharedFlow<Intent> intents = SharedFlowKt.MutableSharedFlow(16, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);

    /** Broadcasts of the listed actions, taken from the shared intent flow. */
    private final BroadcastFlow broadcastFlow = actions -> {
        // An intent reaches a caller's flow only if its action is among the actions that caller
        // passed; every other intent on the shared flow is skipped.
        List<String> wanted = Arrays.asList(actions);
        // The predicate never suspends, so it returns its Boolean directly and leaves the
        // continuation unused.
        return FlowKt.filter(intents, (intent, continuation) -> wanted.contains(intent.getAction()));
    };

    /**
     * Every check answers true, so each wrapper built with this object takes its branch for the
     * newest API levels.
     */
    private final BuildVersion api28 = new BuildVersion() {
        public boolean isAndroid28OrNewer() { return true; }
        public boolean isAndroid29OrNewer() { return true; }
        public boolean isAndroid30OrNewer() { return true; }
        public boolean isAndroid31OrNewer() { return true; }
        public boolean isAndroid33OrNewer() { return true; }
        public boolean isAndroid34OrNewer() { return true; }
    };

    /**
     * A fixed clock: systemMillis is the value the first status's time is checked against, and the
     * other readings stay constant.
     */
    private final TimeProvider time = new TimeProvider() {
        public int bootCount() { return 1; }
        public long elapsedRealtimeNanos() { return 0; }
        public long systemMillis() { return 1_700_000_000_000L; }
        public long uptimeMillis() { return 0; }
    };

    /**
     * runBlocking returns Object to Java callers, hence the unchecked cast of the collected list.
     */
    @SuppressWarnings("unchecked")
    private static <T> List<T> take(Flow<T> flow, int count, Runnable afterFirst) throws InterruptedException {
        // Collects on the calling thread until count values have passed; onEach runs the callback
        // for every value, the first included, before take lets it through, so with count 3 the
        // callback runs three times.
        return (List<T>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                FlowKt.toList(FlowKt.take(FlowKt.onEach(flow, (value, c) -> {
                    afterFirst.run();
                    // onEach's action is a suspend function returning Unit, which a Java lambda
                    // must return explicitly.
                    return kotlin.Unit.INSTANCE;
                }), count), new java.util.ArrayList<>(), continuation));
    }

    @Test
    public void statusFollowsScreenAndDozeChanges() throws Exception {
        // Taken from the same context as the wrappers, so shadowOf on these instances changes what
        // the wrappers read.
        PowerManager powerManager = context.getSystemService(PowerManager.class);
        ActivityManager activityManager = context.getSystemService(ActivityManager.class);
        WindowManager windowManager = context.getSystemService(WindowManager.class);
        // The registry is set to RESUMED before the provider is built, so the foreground wrapper
        // starts from a resumed lifecycle.
        LifecycleOwner owner = new LifecycleOwner() {
            // createUnsafe skips the main-thread check, so the state can be set from the test's
            // own thread.
            final LifecycleRegistry registry = LifecycleRegistry.createUnsafe(this);

            @Override
            public Lifecycle getLifecycle() {
                return registry;
            }
        };
        ((LifecycleRegistry) owner.getLifecycle()).setCurrentState(Lifecycle.State.RESUMED);

        // The factory's argument order decides which wrapper fills which slot; the returned flow
        // is collected only inside take.
        Flow<AppStatus> states = AppStateProviderImpl_Factory.newInstance(time,
                new BatteryRestrictionWrapperImpl(api28, powerManager, activityManager, context),
                new AppStandbyBucketWrapperImpl(context.getSystemService(UsageStatsManager.class)),
                new AppImportanceInfoImpl(),
                new AndroidDisplayWrapper(broadcastFlow, windowManager),
                DozeModeWrapperImpl_Factory.newInstance(broadcastFlow, powerManager),
                new ForegroundStateWrapperImpl(owner.getLifecycle())).observeState();

        // A one-element array, because the callback lambda cannot reassign a captured local.
        int[] seen = {0};
        // Three statuses: the initial one, the one after the screen goes off, and the one after
        // doze starts; the third callback call changes nothing.
        List<AppStatus> statuses = take(states, 3, () -> {
            // After each status, the next change arrives: first the screen goes off, then doze.
            seen[0]++;
            if (seen[0] == 1) {
                // The display state must be OFF before the broadcast, since the display wrapper
                // reads the display when the screen-off intent arrives.
                shadowOf(windowManager.getDefaultDisplay()).setState(Display.STATE_OFF);
                // tryEmit does not suspend, so it can be called from the plain Runnable inside the
                // collector.
                intents.tryEmit(new Intent(Intent.ACTION_SCREEN_OFF));
            } else if (seen[0] == 2) {
                // Idle mode is set before its broadcast for the same reason as the display state
                // above.
                shadowOf(powerManager).setIsDeviceIdleMode(true);
                intents.tryEmit(new Intent(PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED));
            }
        });

        AppStatus first = statuses.get(0);
        // Equals the fixed clock's systemMillis, so the status takes its time from the clock's
        // systemMillis reading.
        assertEquals(1_700_000_000_000L, first.getTime());
        assertTrue(first.getScreenOn());
        // No user-present broadcast is ever emitted here, so the flag stays false.
        assertFalse(first.getUserPresent());
        assertFalse(first.getDoze());
        // The screen-off change shows up in the second status and doze in the third, matching the
        // order of the callback's emits.
        assertFalse(statuses.get(1).getScreenOn());
        assertTrue(statuses.get(2).getDoze());
    }
}
