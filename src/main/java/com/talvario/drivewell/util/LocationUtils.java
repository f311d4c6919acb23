/*
 * Reverse-geocodes a coordinate into a "City, State" label and exposes it as an RxJava Single.
 * getAddress only wraps resolveAddress in Single.create, so the blocking geocoder lookup runs on
 * whichever thread subscribes. An IOException from the geocoder becomes an error on the Single.
 */
package com.talvario.drivewell.util;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import android.location.Address;
import android.location.Geocoder;

import com.talvario.sdk.CLog;
import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.List;

public class LocationUtils {
    private static final String TAG = "LocationUtils";

    /**
     * Declared to throw so that other failures reach Single.create, which passes them to the
     * subscriber as errors.
     */
    private static void resolveAddress(Geocoder geocoder, LatLng latLng, SingleEmitter<String> emitter) throws Exception {
        try {
            // Asks for at most one result; only the first address is read.
            List<Address> addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
            if (addresses != null && !emitter.isDisposed()) {
                Address address = addresses.isEmpty() ? null : addresses.get(0);
                String locality = address != null ? address.getLocality() : null;

                String state = address != null ? address.getAdminArea() : null;
                String city;
                // Falls back from "locality, admin area" to the admin area alone, then to an empty
                // string. An empty result list also ends up as "".
                if (locality != null && state != null) {
                    city = locality + ", " + state;
                } else if (state != null) {
                    CLog.i(TAG, "City name is null, using state name as backup.");
                    city = state;
                } else {
                    city = "";
                    CLog.e(TAG, "Default case: city is null " + (locality == null) + " and state is null " + (state == null));
                }

                emitter.onSuccess(city);
            } else {
                // A null list or a disposed emitter emits nothing at all, so this path neither
                // succeeds nor fails the Single.
                CLog.e(TAG, "Addresses object is null " + (addresses == null) + " emitter isDisposed: " + emitter.isDisposed());
            }

        } catch (IOException e) {
            emitter.onError(e);
        }

    }

    public static Single<String> getAddress(Geocoder geocoder, LatLng latLng) {
        // Each subscription runs a new lookup.
        return Single.create(emitter -> resolveAddress(geocoder, latLng, emitter));
    }
}
