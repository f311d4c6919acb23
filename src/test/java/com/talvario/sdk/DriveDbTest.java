/*
 * Walks one trip through DriveDb. startTrip gives a RECORDING pending summary, updateStart
 * replaces the start position, and endTrip sets the end and moves the trip to WAITING_FOR_UPLOAD.
 * markUploaded removes it from the pending list. A trip left RECORDING becomes WAITING_FOR_UPLOAD
 * when prepareTrip runs, and it stays pending.
 */
package com.talvario.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.talvario.sdk.types.DateTimePosition;
import com.talvario.sdk.types.TripState;
import com.talvario.sdk.types.TripSummary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Date;
import java.util.List;

/**
 * A drive stays pending (counted by the device settings sync) until its upload completes; a trip
 * left RECORDING by a dead service is closed for upload before the next one starts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DriveDbTest {

    @Test
    public void tripStatesFromStartToUpload() {
        Context context = ApplicationProvider.getApplicationContext();
        DriveDb db = new DriveDb(context);
        db.startTrip("a", new DateTimePosition(new Date(1000), 0, 0));
        assertEquals(TripState.RECORDING, db.getPendingDriveSummaries().get(0).tripState);

        // The trip started at 0,0, so reading latitude 42.5 later shows that updateStart overwrote
        // the stored start rather than adding a second one.
        db.updateStart("a", new DateTimePosition(new Date(1000), 42.5, -71.25));
        db.endTrip("a", new DateTimePosition(new Date(2000), 1, 2));
        TripSummary trip = db.getPendingDriveSummaries().get(0);
        assertEquals(TripState.WAITING_FOR_UPLOAD, trip.tripState);
        assertEquals(42.5, trip.start.lat, 0.0);
        assertEquals(1.0, trip.end.lat, 0.0);

        db.markUploaded("a");
        assertTrue(db.getPendingDriveSummaries().isEmpty());

        db.startTrip("interrupted", new DateTimePosition(new Date(3000), 0, 0));
        // prepareTrip is called while "interrupted" is still RECORDING. Afterwards it is the only
        // pending trip, already marked WAITING_FOR_UPLOAD.
        db.prepareTrip();
        List<TripSummary> pending = db.getPendingDriveSummaries();
        assertEquals(1, pending.size());
        assertEquals("interrupted", pending.get(0).driveId);
        assertEquals(TripState.WAITING_FOR_UPLOAD, pending.get(0).tripState);
    }
}
