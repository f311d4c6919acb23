/*
 * Checks StandbyModeManagerImpl with Robolectric services and proxies. Device-event records are
 * collected when their argument is a DeviceEventTuple. The notification and configuration
 * collaborators answer null to every call. The last constructor argument logs each tag it gets
 * into bootstraps. The standby end time is written to preferences before a manager is built, so
 * construction decides whether standby still holds. The tests expect an end 5 seconds in the past
 * to keep standby, an end 20 seconds in the past to end it with STANDBY_OFF, and an alarm exit
 * recorded with method "automatic".
 */
package com.talvario.sdk.internal.standby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.test.core.app.ApplicationProvider;

import com.talvario.sdk.internal.deviceevents.DeviceEventsManagerInterface;
import com.talvario.sdk.internal.notification.CmtNotificationManager;
import com.talvario.sdk.tuple.DeviceEvent;
import com.talvario.sdk.tuple.DeviceEventTuple;
import com.talvario.sdk.types.Configuration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** Standby: a missed alarm ends it at start, and the alarm's exit is recorded as automatic. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StandbyModeManagerImplTest {

    /**
     * Built per test instance, so each test begins with empty event and bootstrap lists.
     */
    private final Context context = ApplicationProvider.getApplicationContext();
    private final SharedPreferences prefs = context.getSharedPreferences("standby_test", Context.MODE_PRIVATE);
    private final AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    private final List<DeviceEventTuple> events = new ArrayList<>();
    private final List<String> bootstraps = new ArrayList<>();

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, java.lang.reflect.InvocationHandler handler) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler);
    }

    private StandbyModeManagerImpl manager() {
        DeviceEventsManagerInterface deviceEvents = proxy(DeviceEventsManagerInterface.class, (p, m, a) -> {
            // The instanceof check keeps only DeviceEventTuple arguments; any other record call is
            // ignored.
            if (m.getName().equals("record") && a[0] instanceof DeviceEventTuple) {
                events.add((DeviceEventTuple) a[0]);
            }
            return null;
        });
        // A fresh manager is built on each call, so every one reads the end time that is stored at
        // that moment.
        return new StandbyModeManagerImpl(context, prefs, proxy(CmtNotificationManager.class, (p, m, a) -> null),
                proxy(Configuration.class, (p, m, a) -> null), deviceEvents, LocalBroadcastManager.getInstance(context),
                alarms, (tag, ctx) -> bootstraps.add(tag));
    }

    @Test
    public void aMissedAlarmEndsStandbyAtStartButARecentOneIsKept() {
        // Only 5 seconds past the end time, and standby is expected to hold, so a short lateness
        // is tolerated at start.
        prefs.edit().putLong("com.talvario.drivewell.PREF_STANDBY_END_TIME", System.currentTimeMillis() - 5000).apply();
        assertTrue(manager().isInStandby());

        // 20 seconds past the end: this manager is expected to leave standby on construction. The
        // test expects STANDBY_OFF to be the first event either manager recorded.
        prefs.edit().putLong("com.talvario.drivewell.PREF_STANDBY_END_TIME", System.currentTimeMillis() - 20000).apply();
        assertFalse(manager().isInStandby());
        assertEquals(DeviceEvent.STANDBY_OFF, events.get(0).getEvent());
    }

    @Test
    public void theAlarmsExitIsRecordedAsAutomatic() {
        StandbyModeManagerImpl standby = manager();
        // Enters standby for 10 minutes and then takes the alarm's exit path. The last event is
        // read, so any events recorded on entry do not affect the checks.
        standby.setStandbyMinutes(10);
        standby.recordExit();

        assertFalse(standby.isInStandby());
        DeviceEventTuple exit = events.get(events.size() - 1);
        assertEquals(DeviceEvent.STANDBY_OFF, exit.getEvent());
        assertEquals("automatic", exit.getBlob().get("method"));
    }
}
