/*
 * Checks that TripUtils.mergeEventsIntoWaypoints returns the way points and the events as one list
 * ordered by timestamp, including events later than the final way point.
 */
package com.talvario.drivewell.util;

import static org.junit.Assert.assertEquals;

import com.talvario.sdk.types.MapEvent;
import com.talvario.sdk.types.MapWaypoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/** The trip map's points: way points and the trip's events merged in time order. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TripUtilsTest {

    @Test
    public void everyEventAfterTheLastWayPointIsKept() {
        MapWaypoint wayPoint = new MapWaypoint(52.5, 13.4, new Date(10_000), 40, 55, 50, 0, new int[0], false);
        List<MapEvent> events = new ArrayList<>();
        // One event comes before the single way point at 10 s and two come after it, which tests
        // the tail of the list.
        for (long ts : new long[]{5_000, 20_000, 30_000}) {
            MapEvent event = new MapEvent();
            event.ts = new Date(ts);
            event.rawEventId = 2;
            events.add(event);
        }

        List<MapWaypoint> merged = TripUtils.mergeEventsIntoWaypoints(Arrays.asList(wayPoint), events);

        // One way point plus three events: no event after the last way point is dropped.
        assertEquals(4, merged.size());
        // The merged list is ordered by ts: 5 s, 10 s, 20 s, 30 s.
        assertEquals(new Date(5_000), merged.get(0).ts);
        assertEquals(new Date(10_000), merged.get(1).ts);
        assertEquals(new Date(20_000), merged.get(2).ts);
        assertEquals(new Date(30_000), merged.get(3).ts);
    }
}
