/*
 * Checks that DoNotDisturbMonitorImpl writes a DoNotDisturbTuple only when a poll sees the
 * interruption filter change state, and writes again after reset. Alarms-only counts as enabled. A
 * proxy TupleWriter keeps, in order, the first argument of each record call.
 */
package com.talvario.sdk.internal.distraction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;
import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.talvario.sdk.internal.tuplewriter.TupleWriter;
import com.talvario.sdk.tuple.DoNotDisturbTuple;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Do Not Disturb goes into the trip data once per change of state (alarms-only counts as on), and again after a reset. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DoNotDisturbMonitorImplTest {

    @Test
    public void onlyChangesAreRecorded() {
        Context context = ApplicationProvider.getApplicationContext();
        NotificationManager notifications = context.getSystemService(NotificationManager.class);
        List<DoNotDisturbTuple> recorded = new ArrayList<>();
        // Every writer method returns null; only record's argument is kept.
        TupleWriter writer = (TupleWriter) Proxy.newProxyInstance(TupleWriter.class.getClassLoader(), new Class<?>[]{TupleWriter.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("record")) recorded.add((DoNotDisturbTuple) args[0]);
                    return null;
                });
        DoNotDisturbMonitorImpl monitor = new DoNotDisturbMonitorImpl(writer, notifications);

        notifications.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_ALL);
        // The first poll with filter ALL records a disabled tuple; the repeated poll must record
        // nothing.
        monitor.poll();
        monitor.poll();
        // Alarms-only is expected to count as Do Not Disturb on, giving the second tuple. The next
        // poll again adds nothing.
        notifications.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_ALARMS);
        monitor.poll();
        monitor.poll();
        // reset forgets the last state, so the following poll records enabled again although the
        // filter is unchanged. This gives three tuples: off, on, on.
        monitor.reset();
        monitor.poll();

        assertEquals(3, recorded.size());
        assertFalse(recorded.get(0).isEnabled());
        assertTrue(recorded.get(1).isEnabled());
        assertTrue(recorded.get(2).isEnabled());
    }
}
