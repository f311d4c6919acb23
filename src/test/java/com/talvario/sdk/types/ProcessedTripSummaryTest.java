package com.talvario.sdk.types;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Date;
import java.util.TimeZone;

/**
 * A trip handed to the trip detail screen as an intent extra arrives whole (a trip still without an end included) and
 * is found again, by its drive id, in a trip list fetched anew.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ProcessedTripSummaryTest {

    @Test
    public void tripSurvivesTheIntentExtra() {
        ProcessedTripSummary trip = new ProcessedTripSummary();
        trip.driveId = "drive-1";
        trip.start = new DateTimePosition(new Date(1_700_000_000_000L), 52.5, 13.4);
        trip.start.setGeocode("Berlin", "BE", "DE");
        trip.tz = TimeZone.getTimeZone("Europe/Berlin");
        trip.tripState = TripState.WAITING_FOR_RESULTS;
        trip.score = 87.5f;
        trip.starRatingBrake = 4.5f;
        trip.passengerStarRating = 3f;
        trip.tagOnly = true;

        Intent intent = new Intent().putExtra("processedTripSummary", trip);
        // Marshalled, as between activities.
        android.os.Parcel parcel = android.os.Parcel.obtain();
        parcel.writeBundle(intent.getExtras());
        parcel.setDataPosition(0);
        Bundle extras = parcel.readBundle(ProcessedTripSummary.class.getClassLoader());
        parcel.recycle();
        ProcessedTripSummary got = extras.getParcelable("processedTripSummary");

        assertEquals("drive-1", got.driveId);
        assertEquals(1_700_000_000_000L, got.start.ts.getTime());
        assertEquals(13.4, got.start.lon, 0);
        assertEquals("Berlin", got.start.getLocality());
        assertEquals("DE", got.start.getCountryCode());
        assertNull(got.end);
        assertEquals("Europe/Berlin", got.tz.getID());
        assertEquals(TripState.WAITING_FOR_RESULTS, got.tripState);
        assertEquals(87.5f, got.score, 0);
        assertEquals(4.5f, got.starRatingBrake, 0);
        assertEquals(3f, got.passengerStarRating, 0);
        assertTrue(got.tagOnly);

        ProcessedTripSummary fetchedAgain = new ProcessedTripSummary();
        fetchedAgain.driveId = "drive-1";
        assertEquals(1, java.util.Arrays.asList(new ProcessedTripSummary(), fetchedAgain).indexOf(got));
        assertNotEquals(new ProcessedTripSummary(), new ProcessedTripSummary());
    }
}
