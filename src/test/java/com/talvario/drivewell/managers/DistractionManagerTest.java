/*
 * Writes drives and their events into the trips database off the main thread, then checks
 * DistractionManager's per-trip event counts and phone-distraction time read back from it.
 * emptyCache clears every table before each test. store runs its inserts on an IO scheduler and
 * blocks until they finish, so the rows exist before the manager is built.
 */
package com.talvario.drivewell.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.talvario.drivewell.api.database.DbAccessLayer;
import com.talvario.drivewell.api.database.TripsDb;
import com.talvario.drivewell.api.pojo.DriveV1;
import com.talvario.drivewell.api.pojo.EventV1;
import com.talvario.sdk.types.DateTimePosition;
import com.talvario.sdk.types.MapEventType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Date;
import java.util.Map;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

/** The distraction figures of a trip, summed from its events kept in the trip cache. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DistractionManagerTest {

    private static EventV1 event(MapEventType type, float seconds) {
        EventV1 event = new EventV1();
        event.mapEventType = type;
        // event_type mirrors the ordinal of the enum set just above, so both fields name the same
        // type.
        event.event_type = type.ordinal();
        event.ts = new Date();
        event.durationSec = seconds;
        // The cache's columns that take no null, as the server fills them.
        event.value = 0d;
        event.isSevere = false;
        event.minor = false;
        event.speedKmh = 0d;
        event.speedDeltaKmh = 0f;
        event.durationForSpeedDeltaSec = 0f;
        event.turnDps = 0f;
        event.speedLimitKmh = 0d;
        return event;
    }

    private static DriveV1 drive(String id, long start, EventV1... events) {
        DriveV1 drive = new DriveV1();
        drive.id = id;
        // Only the start time matters here; the other two constructor values are zero.
        drive.start = new DateTimePosition(new Date(start), 0, 0);
        drive.events = Arrays.asList(events);
        return drive;
    }

    /**
     * Opens a new access layer on the IO thread and blocks the caller until every drive is
     * written.
     */
    private static void store(Application app, DriveV1... drives) {
        // The cache refuses writes on the main thread.
        Completable.fromAction(() -> {
            DbAccessLayer db = new DbAccessLayer(app);
            for (DriveV1 drive : drives) {
                // Each drive is written together with its events in one synchronous call.
                db.insertDriveDataSynchronous(drive);
            }
        }).subscribeOn(Schedulers.io()).blockingAwait();
    }

    @Before
    public void emptyCache() {
        // The cache is one database for the whole run: each test starts from an empty one.
        Application app = ApplicationProvider.getApplicationContext();
        Completable.fromAction(() -> TripsDb.getDatabase(app).clearAllTables()).subscribeOn(Schedulers.io()).blockingAwait();
    }

    @Test
    public void tripFiguresCountEveryEventAndSumPhoneTime() {
        Application app = ApplicationProvider.getApplicationContext();
        long now = System.currentTimeMillis();
        // One trip, d1, starting a minute ago, with two phone-movement events and one hard brake
        // of zero length.
        store(app, drive("d1", now - 60_000L, event(MapEventType.PHONE_MOVED, 40.4f),
                event(MapEventType.HARD_BRAKE, 0f), event(MapEventType.PHONE_MOVED, 20.2f)));
        DistractionManager manager = new DistractionManager(app);

        Map<MapEventType, Integer> counts = manager.calculateTripEventsCount("d1");
        assertEquals(Integer.valueOf(2), counts.get(MapEventType.PHONE_MOVED));
        assertEquals(Integer.valueOf(1), counts.get(MapEventType.HARD_BRAKE));
        // The phone time is 40.4 + 20.2 = 60.6 seconds, reported as the whole number 61. The hard
        // brake's zero seconds add nothing either way.
        assertEquals(61L, manager.calculatePhoneDistractionDuration("d1"));

        // An unknown trip id gives an empty map and a null id a zero duration, rather than an
        // error.
        assertTrue(manager.calculateTripEventsCount("unknown").isEmpty());
        assertEquals(0L, manager.calculatePhoneDistractionDuration(null));
    }
}
