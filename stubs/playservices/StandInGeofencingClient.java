/*
 * Each registration pairs a geofence with its PendingIntent, the request's initial trigger and the
 * last inside state, which is null until the first location. While any geofence is registered, the
 * client listens to every LocationManager provider on the main looper. It checks each fix it
 * receives, and the newest last-known fix on each add, against every geofence, then sends one
 * intent per triggered geofence.
 */
package playservices;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for the geofencing service of the Play services host (see PlayServicesHost). It keeps
 * the registered geofences, follows the device locations from the Android LocationManager and,
 * when a location crosses a geofence border in a direction the geofence asks for (or matches the
 * request's initial trigger), sends the geofence's PendingIntent with the extras that
 * GeofencingEvent.fromIntent reads.
 */
public final class StandInGeofencingClient implements GeofencingClient {
    static final String EXTRA_TRANSITION = "com.google.android.location.intent.extra.transition";
    static final String EXTRA_GEOFENCE_LIST = "com.google.android.location.intent.extra.geofence_list";
    static final String EXTRA_TRIGGERING_LOCATION = "com.google.android.location.intent.extra.triggering_location";

    private static final class Registration {
        final Geofence geofence;
        final PendingIntent pendingIntent;
        final int initialTrigger;
        Boolean inside;

        Registration(Geofence geofence, PendingIntent pendingIntent, int initialTrigger) {
            this.geofence = geofence;
            this.pendingIntent = pendingIntent;
            this.initialTrigger = initialTrigger;
        }
    }

    private final Context context;
    private final LocationManager locationManager;
    private final List<Registration> registrations = new ArrayList<>();
    private final LocationListener listener = this::onLocation;
    private boolean listening;

    StandInGeofencingClient(Context context) {
        this.context = context;
        this.locationManager = context.getSystemService(LocationManager.class);
    }

    @Override
    public Task<Void> addGeofences(GeofencingRequest geofencingRequest, PendingIntent pendingIntent) {
        synchronized (this) {
            for (Geofence geofence : geofencingRequest.getGeofences()) {
                // A geofence with the same request id replaces the earlier one, as in Play services.
                removeWhere(geofence.getRequestId(), null);
                // The geofence's expiration duration is not applied, so the geofence stays until
                // it is removed, whereas Play services drops a geofence once it expires.
                registrations.add(new Registration(geofence, pendingIntent, geofencingRequest.getInitialTrigger()));
            }
        }
        try {
            startListening();
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
        Location last = lastLocation();
        if (last != null) {
            onLocation(last);
        }
        return Tasks.forResult(null);
    }

    @Override
    public Task<Void> removeGeofences(PendingIntent pendingIntent) {
        synchronized (this) {
            removeWhere(null, pendingIntent);
        }
        stopIfIdle();
        return Tasks.forResult(null);
    }

    @Override
    public Task<Void> removeGeofences(List<String> requestIds) {
        synchronized (this) {
            for (String requestId : requestIds) {
                removeWhere(requestId, null);
            }
        }
        stopIfIdle();
        return Tasks.forResult(null);
    }

    @Override
    public ApiKey<Api.ApiOptions.NoOptions> getApiKey() {
        return ApiKey.getSharedApiKey(LocationServices.API, Api.ApiOptions.NO_OPTIONS, null);
    }

    public synchronized List<Geofence> geofences() {
        List<Geofence> result = new ArrayList<>();
        for (Registration registration : registrations) {
            result.add(registration.geofence);
        }
        return result;
    }

    synchronized void stop() {
        registrations.clear();
        if (listening) {
            locationManager.removeUpdates(listener);
            listening = false;
        }
    }

    private void removeWhere(String requestId, PendingIntent pendingIntent) {
        Iterator<Registration> it = registrations.iterator();
        while (it.hasNext()) {
            Registration registration = it.next();
            if ((requestId != null && requestId.equals(registration.geofence.getRequestId()))
                    || (pendingIntent != null && pendingIntent.equals(registration.pendingIntent))) {
                it.remove();
            }
        }
    }

    @SuppressLint("MissingPermission")
    private synchronized void startListening() {
        if (listening) {
            return;
        }
        for (String provider : locationManager.getAllProviders()) {
            // With zero minimum time and distance, every fix is checked at once, without the delay
            // Play services may add under a geofence's notification responsiveness.
            locationManager.requestLocationUpdates(provider, 0L, 0f, listener, Looper.getMainLooper());
        }
        listening = true;
    }

    private synchronized void stopIfIdle() {
        if (listening && registrations.isEmpty()) {
            locationManager.removeUpdates(listener);
            listening = false;
        }
    }

    @SuppressLint("MissingPermission")
    private Location lastLocation() {
        Location best = null;
        try {
            for (String provider : locationManager.getAllProviders()) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            return null;
        }
        return best;
    }

    private void onLocation(Location location) {
        List<Registration> entered = new ArrayList<>();
        List<Registration> exited = new ArrayList<>();
        synchronized (this) {
            for (Registration registration : registrations) {
                float[] distance = new float[1];
                Location.distanceBetween(location.getLatitude(), location.getLongitude(),
                        registration.geofence.getLatitude(), registration.geofence.getLongitude(), distance);
                boolean inside = distance[0] <= registration.geofence.getRadius();
                Boolean before = registration.inside;
                registration.inside = inside;
                // Only enter and exit are detected: a DWELL transition type or
                // INITIAL_TRIGGER_DWELL never fires here, whereas Play services reports dwell once
                // the geofence's loitering delay has passed inside it.
                int types = registration.geofence.getTransitionTypes();
                if (before == null) {
                    if (inside && (registration.initialTrigger & GeofencingRequest.INITIAL_TRIGGER_ENTER) != 0) {
                        entered.add(registration);
                    } else if (!inside && (registration.initialTrigger & GeofencingRequest.INITIAL_TRIGGER_EXIT) != 0) {
                        exited.add(registration);
                    }
                } else if (inside && !before && (types & Geofence.GEOFENCE_TRANSITION_ENTER) != 0) {
                    entered.add(registration);
                } else if (!inside && before && (types & Geofence.GEOFENCE_TRANSITION_EXIT) != 0) {
                    exited.add(registration);
                }
            }
        }
        send(entered, Geofence.GEOFENCE_TRANSITION_ENTER, location);
        send(exited, Geofence.GEOFENCE_TRANSITION_EXIT, location);
    }

    private void send(List<Registration> triggered, int transition, Location location) {
        for (Registration registration : triggered) {
            ArrayList<byte[]> geofenceList = new ArrayList<>();
            geofenceList.add(marshall((Parcelable) registration.geofence));
            Intent extras = new Intent();
            extras.putExtra(EXTRA_TRANSITION, transition);
            extras.putExtra(EXTRA_GEOFENCE_LIST, geofenceList);
            extras.putExtra(EXTRA_TRIGGERING_LOCATION, location);
            try {
                registration.pendingIntent.send(context, 0, extras);
            } catch (PendingIntent.CanceledException e) {
                synchronized (this) {
                    registrations.remove(registration);
                }
            }
        }
    }

    private static byte[] marshall(Parcelable parcelable) {
        Parcel parcel = Parcel.obtain();
        try {
            parcelable.writeToParcel(parcel, 0);
            return parcel.marshall();
        } finally {
            parcel.recycle();
        }
    }
}
