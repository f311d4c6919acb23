/*
 * Tests TripRecorder's drive ids, trip end point and raw-mode draw. recorder builds a fresh
 * instance over a new DriveDb and the same named SharedPreferences store. Constructing a second
 * instance therefore stands for a restart, which must read back the trip the first instance saved.
 * The writer and the configuration are proxies that answer null to everything except the raw-mode
 * percentage.
 */
package com.talvario.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.location.LocationManager;

import androidx.test.core.app.ApplicationProvider;

import com.talvario.sdk.internal.tuplewriter.TupleWriter;
import com.talvario.sdk.tuple.Location;
import com.talvario.sdk.tuple.StartStopTuple;
import com.talvario.sdk.types.DriveStartStopMethod;
import com.talvario.sdk.types.TripState;
import com.talvario.sdk.types.TripSummary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;

/**
 * A start opens a trip under a new drive id that survives a restart; the stop ends that same
 * drive at the last GPS fix; raw mode is drawn against the configured trip percentage.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TripRecorderTest {

    /**
     * The percentage comes back boxed and is unboxed to the getter's float; every other
     * configuration method answers null.
     */
    private static InternalConfiguration config(float rawModePercentage) {
        return (InternalConfiguration) Proxy.newProxyInstance(InternalConfiguration.class.getClassLoader(),
                new Class<?>[]{InternalConfiguration.class},
                (proxy, method, args) -> method.getName().equals("getRawModeTripPercentage") ? rawModePercentage : null);
    }

    private static TripRecorder recorder(Context context, float rawModePercentage) {
        TupleWriter writer = (TupleWriter) Proxy.newProxyInstance(TupleWriter.class.getClassLoader(),
                new Class<?>[]{TupleWriter.class}, (proxy, method, args) -> null);
        return new TripRecorder(writer, null, new DriveDb(context),
                new TripStateStore(context.getSharedPreferences("trip_state_test", Context.MODE_PRIVATE)), config(rawModePercentage));
    }

    @Test
    public void startAndStopShareTheDriveIdAcrossARestart() {
        Context context = ApplicationProvider.getApplicationContext();
        TripRecorder recorder = recorder(context, 0f);
        // A start tuple creates a new drive id and opens the current trip under it.
        String driveId = recorder.createDriveId(StartStopTuple.getStart(DriveStartStopMethod.MANUAL), null);

        // A second instance over the same preferences stands for a restart and must see the open
        // trip.
        TripRecorder restarted = recorder(context, 0f);
        assertEquals(driveId, restarted.getCurrentTrip().driveId);
        android.location.Location fix = new android.location.Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(42.5);
        fix.setLongitude(-71.25);
        // The fix at latitude 42.5 and longitude -71.25 becomes the last known position of the
        // open trip.
        restarted.onLocation(new Location(fix));

        // A stop returns the open drive's id rather than a new one, and clears the current trip.
        assertEquals(driveId, restarted.createDriveId(StartStopTuple.getStop(DriveStartStopMethod.MANUAL), null));
        assertNull(restarted.getCurrentTrip());
        // get(0) expects exactly the ended drive to be pending, waiting for upload, with its end
        // at the last fix's latitude.
        TripSummary trip = new DriveDb(context).getPendingDriveSummaries().get(0);
        assertEquals(TripState.WAITING_FOR_UPLOAD, trip.tripState);
        assertEquals(42.5, trip.end.lat, 0.0);

        // After the stop, the next start must draw a fresh id.
        assertNotEquals(driveId, restarted.createDriveId(StartStopTuple.getStart(DriveStartStopMethod.MANUAL), null));
    }

    @Test
    public void aStopRightAfterARestartEndsAtTheLastFix() {
        Context context = ApplicationProvider.getApplicationContext();
        TripRecorder recorder = recorder(context, 0f);
        recorder.createDriveId(StartStopTuple.getStart(DriveStartStopMethod.MANUAL), null);
        android.location.Location fix = new android.location.Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(42.5);
        fix.setLongitude(-71.25);
        recorder.onLocation(new Location(fix));

        // The fix went only to the first instance, yet the stop on a new instance must still end
        // at 42.5. So the last fix has to survive a restart, not only sit in memory.
        recorder(context, 0f).createDriveId(StartStopTuple.getStop(DriveStartStopMethod.MANUAL), null);
        TripSummary trip = new DriveDb(context).getPendingDriveSummaries().get(0);
        assertEquals(42.5, trip.end.lat, 0.0);
    }

    @Test
    public void rawModeFollowsTheTripPercentage() {
        Context context = ApplicationProvider.getApplicationContext();
        // At 100 percent every trip must be drawn into raw mode and at 0 none, which makes both
        // draws deterministic.
        assertTrue(recorder(context, 100f).getRawModeTuple("d").getRawMode());
        assertFalse(recorder(context, 0f).getRawModeTuple("d").getRawMode());
    }
}
