package com.talvario.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.talvario.sdk.types.DateTimePosition;
import com.talvario.sdk.types.MapUnscoredTrip;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Date;

/** The map of a trip not yet scored comes from the positions DriveDb keeps; an unknown trip has no points. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MapDataReaderTest {

    @Test
    public void pendingTripMapSpansItsStartAndEnd() {
        Context context = ApplicationProvider.getApplicationContext();
        DriveDb driveDb = DriveDb.get(context);
        driveDb.startTrip("d1", new DateTimePosition(new Date(1000), 0, 0));
        driveDb.updateStart("d1", new DateTimePosition(new Date(2000), 42.0, -71.5));
        driveDb.endTrip("d1", new DateTimePosition(new Date(9000), 42.5, -71.0));

        MapUnscoredTrip trip = new MapDataReader(context).getPendingDrive("d1");
        assertEquals(2, trip.points.size());
        assertEquals(42.0, trip.boundingBox.minLat, 0.0);
        assertEquals(-71.0, trip.boundingBox.maxLon, 0.0);
        assertEquals(9000, trip.locations.get(1).getTimestamp());

        assertTrue(new MapDataReader(context).getPendingDrive("unknown").points.isEmpty());
    }
}
