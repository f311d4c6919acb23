/*
 * Reverse-geocodes the start and end coordinates of rows in the "trips" table and stores each
 * end's locality, admin area and country, using a per-end status column where 0 or more means
 * pending (bumped after each partial result) and -1 means complete. geocodePendingTrips reads
 * every pending row for one end into memory, closes the cursor, then geocodes each row and writes
 * the result while holding the shared lock. setLocale saves the display language in Sp and, under
 * the same lock, wipes all geocode results so they are redone. geocodePendingTrips reads the
 * language before it starts and again before each write, and skips the write if the value has
 * changed.
 */
package com.talvario.sdk;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Address;
import android.location.Geocoder;
import android.text.TextUtils;

import com.talvario.sdk.util.Sp;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GeocodeManager {
    private final Model model;
    /**
     * Shared with the caller; the per-row write here and the bulk reset in setLocale both
     * synchronize on it, so a reset cannot fall between a language check and its update.
     */
    private final Object lock;

    public GeocodeManager(Model modelImpl, Object lock) {
        model = modelImpl;
        this.lock = lock;
    }

    private SQLiteDatabase database() {
        return TripDatabase.getDatabase(model.getContext());
    }

    /**
     * Runs "start" first, then "end". One Geocoder is created on the first lookup and reused for
     * both passes; the two counters only feed the final log line.
     */
    public void geocodePendingTrips() {
        String suffixes[] = {"start", "end"};
        int updatecount = 0;
        int geoattempts = 0;
        Geocoder coder = null;
        // Taken once, before any lookup, and compared against the stored value again at each
        // write.
        String language = Sp.get().getString("com.talvario.drivewell.GEOCODED_LANGUAGE", null);
        for (int i = 0; i < suffixes.length; i++) {
            final String suffix = suffixes[i];
            ArrayList<Place> places = new ArrayList<Place>();
            Cursor cursor = null;
            try {
                // A coordinate of exactly 0 counts as missing, so a point with lat 0.0 is never
                // selected; rows at -1 are excluded.
                cursor = database().query("trips", new String[]{"drive_id", suffix + "_geo_status", suffix + "_lat", suffix + "_lon"}, suffix + "_geo_status>=0 and " + suffix + "_lat!=0 and " + suffix + "_lon!=0", null, null, null, null, null);

                // The rows are buffered and the cursor is closed before any network lookup, so no
                // cursor stays open during slow geocoder calls; if reading fails partway, the rows
                // already read are still geocoded.
                while (cursor.moveToNext()) {
                    places.add(new Place(cursor.getString(0), cursor.getInt(1), cursor.getDouble(2), cursor.getDouble(3)));
                }
            } catch (Exception e) {
                CLog.e("GeocodeManager", "update - reading", e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            for (Place place : places) {
                ++geoattempts;
                try {
                    if (coder == null) {
                        coder = new Geocoder(model.getContext());
                    }
                    // Uses the Place coordinates truncated to four decimals and asks for up to 10
                    // candidates; an IOException leaves the row untouched, so it is picked up
                    // again on the next call.
                    List<Address> address = coder.getFromLocation(place.lat, place.lon, 10);
                    if (address != null && !address.isEmpty()) {
                        String locality = null;
                        String adminArea = null;
                        String countryCode = null;

                        // Each field takes the first non-null value in candidate order, so
                        // locality and country may come from different candidates.
                        for (Address addr : address) {
                            if (locality == null) locality = addr.getLocality();
                            if (adminArea == null) adminArea = addr.getAdminArea();
                            if (countryCode == null) countryCode = addr.getCountryCode();
                        }

                        ContentValues cv = new ContentValues();

                        if (locality != null) {
                            cv.put(suffix + "_geo_locality", locality);
                        }

                        if (adminArea != null) {
                            cv.put(suffix + "_geo_admin_area", adminArea);
                        }

                        if (countryCode != null) {
                            if ("CA".equals(countryCode)) {
                                countryCode = "Canada";    // replace CA with Canada
                            }
                            cv.put(suffix + "_geo_country_code", countryCode);
                        }

                        // The fields that were found are still written. A partial result moves
                        // status from n to n+1 and keeps the row eligible; a full result sets -1,
                        // which takes the row out of the query.
                        if (locality == null || adminArea == null || countryCode == null) {
                            CLog.d("GeocodeManager", "partial geocode " + countryCode + " " + adminArea + " " + locality);
                            cv.put(suffix + "_geo_status", place.status + 1);
                        } else {
                            cv.put(suffix + "_geo_status", -1);
                            ++updatecount;
                            CLog.d("GeocodeManager", "updated geocode " + place);
                        }

                        synchronized (lock) {
                            // Results from a language that setLocale has since replaced are dropped.
                            if (TextUtils.equals(language, Sp.get().getString("com.talvario.drivewell.GEOCODED_LANGUAGE", null))) {
                                // Only the row with this drive_id is updated, with the id passed
                                // as a bound argument.
                                database().update("trips", cv, "drive_id = ?", new String[]{place.driveId + ""});
                            }
                        }
                    } else {
                        // A null or empty result does not change the status, so the row is tried
                        // again on the next call.
                        CLog.i("GeocodeManager", "geo lookup failed for lat=" + place.lat + " lon=" + place.lon);
                    }
                } catch (IOException ioe) {
                    CLog.w("GeocodeManager", "update " + ioe.getMessage());
                }
            }
        }

        // Example "update 3/5": three full results out of five rows tried, where failed and
        // IOException rows also count as tried.
        CLog.d("GeocodeManager", "update " + updatecount + "/" + geoattempts);
    }

    /**
     * Snapshot of one row for one end, holding the status read at query time so that status + 1
     * can be written.
     */
    public class Place {
        final String driveId;
        final int status;
        final double lat;
        final double lon;

        public Place(String driveId, int status, double lat, double lon) {
            this.driveId = driveId;
            this.status = status;
            this.lat = truncate(lat);
            this.lon = truncate(lon);
        }

        /**
         * Multiplies by 10000, casts to int to drop the fraction toward zero, then divides back:
         * 37.123456 gives 371234 and then 37.1234, and -122.98765 gives -122.9876.
         */
        private double truncate(double n) {
            return (int) (n * 10000) / 10000.;
        }

        @Override
        public String toString() {
            return "Place{" +
                    "driveId='" + driveId + '\'' +
                    ", status=" + status +
                    ", lat=" + lat +
                    ", lon=" + lon +
                    '}';
        }
    }

    /**
     * A null locale or display language leaves everything as it is. The key is the locale's
     * display-language name, and an unchanged name skips the reset.
     */
    public void setLocale(Locale locale) {
        if (locale == null) {
            CLog.w("GeocodeManager", "No default locale");
            return;
        }
        String language = locale.getDisplayLanguage();
        if (language == null) {
            CLog.w("GeocodeManager", "No display language");
            return;
        }
        String oldLanguage = Sp.get().getString("com.talvario.drivewell.GEOCODED_LANGUAGE", null);
        // With no stored language (the first call), the check fails and the reset always runs.
        if (oldLanguage != null && oldLanguage.equals(language)) {
            CLog.v("GeocodeManager", "Display language unchanged " + language);
            return;
        }
        CLog.i("GeocodeManager", "User changed language to " + language);
        // Written before the lock is taken, so a geocodePendingTrips run still in progress sees
        // the new value at its next write check and drops its stale result.
        Sp.get().edit().putString("com.talvario.drivewell.GEOCODED_LANGUAGE", language).apply();
        synchronized (lock) {
            ContentValues values = new ContentValues();
            values.put("start_geo_status", 0);
            values.putNull("start_geo_locality");
            values.putNull("start_geo_admin_area");
            values.putNull("start_geo_country_code");
            values.put("end_geo_status", 0);
            values.putNull("end_geo_locality");
            values.putNull("end_geo_admin_area");
            values.putNull("end_geo_country_code");
            // A null where clause updates every row: both statuses go back to 0 and all six result
            // fields become null, so each row with non-zero coordinates is geocoded again.
            database().update("trips", values, null, null);
        }
    }
}
