/*
 * Shadows Geocoder so each lookup answers from a static map keyed by latitude. The test stores a
 * trip ending at a place that has only a locality, then brings the app model to the foreground and
 * polls until the end has a locality. The start is expected fully named, with country code "CA"
 * stored as "Canada". The end is expected to keep its locality with no country. The raw status
 * columns are expected to be -1 for the start and 1 for the end.
 */
package com.talvario.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.database.Cursor;
import android.location.Address;
import android.location.Geocoder;

import androidx.test.core.app.ApplicationProvider;

import com.talvario.sdk.types.DateTimePosition;
import com.talvario.sdk.types.TripSummary;
import com.talvario.sdk.util.Sp;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * When the app comes to the foreground the ends of the pending trips get their place names; a partial answer
 * keeps the end pending, and "CA" is stored as Canada.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, shadows = GeocodeManagerTest.PlacesGeocoder.class)
public class GeocodeManagerTest {

    /** A geocoder that knows the places put in by latitude. */
    @Implements(Geocoder.class)
    public static class PlacesGeocoder {
        /**
         * The map is static because Robolectric creates the shadow for each Geocoder itself, and
         * the test fills the map without reaching that instance.
         */
        static final Map<Double, List<Address>> places = new HashMap<>();

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Longitude and maxResults are ignored. A latitude that is not in the map gets an
            // empty list, so only exactly equal latitudes such as 45.5 and 10.25 find an address.
            return places.getOrDefault(latitude, Collections.emptyList());
        }
    }

    private static Address address(String locality, String adminArea, String countryCode) {
        Address address = new Address(Locale.US);
        address.setLocality(locality);
        address.setAdminArea(adminArea);
        address.setCountryCode(countryCode);
        return address;
    }

    @Test
    public void foregroundGeocodesThePendingTripEnds() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        Sp.get(context);
        PlacesGeocoder.places.put(45.5, Collections.singletonList(address("Ottawa", "Ontario", "CA")));
        // This address has a locality only. Its null admin area and country code make the partial
        // answer the end point gets.
        PlacesGeocoder.places.put(10.25, Collections.singletonList(address("Springfield", null, null)));
        DriveDb driveDb = DriveDb.get(context);
        driveDb.startTrip("drive-1", new DateTimePosition(new Date(1_000L), 45.5, -75.5));
        driveDb.endTrip("drive-1", new DateTimePosition(new Date(2_000L), 10.25, 20.5));

        new AppModel(context).onResume();
        TripSummary trip = null;
        // Polls up to 100 times, 50 ms apart, for about 5 seconds, and stops as soon as the end's
        // locality is set. If it never is, trip holds the last read and the asserts below fail.
        for (int i = 0; i < 100 && (trip == null || trip.end.getLocality() == null); i++) {
            Thread.sleep(50);
            trip = driveDb.getPendingDriveSummaries().get(0);
        }

        assertEquals("Ottawa", trip.start.getLocality());
        assertEquals("Ontario", trip.start.getAdminArea());
        assertEquals("Canada", trip.start.getCountryCode());
        assertEquals("Springfield", trip.end.getLocality());
        assertNull(trip.end.getCountryCode());
        // The statuses are read straight from the trips table. The start expects -1 and the end
        // expects 1.
        try (Cursor c = TripDatabase.getDatabase(context).rawQuery(
                "SELECT start_geo_status, end_geo_status FROM trips WHERE drive_id = ?", new String[]{"drive-1"})) {
            c.moveToFirst();
            assertEquals(-1, c.getInt(0));
            assertEquals(1, c.getInt(1));
        }
    }
}
