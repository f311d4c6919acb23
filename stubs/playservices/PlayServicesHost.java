package playservices;

import android.content.Context;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.location.ActivityRecognition;
import com.google.android.gms.location.ActivityRecognitionClient;
import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.ActivityTransitionResult;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.LocationServices;

/**
 * Stand-in for the Google Play services app on the device, which hosts activity recognition and
 * geofencing for the Play services location client library, and the SMS Retriever. Where the host is installed, the
 * library's own clients are handed out. Where it is not (the Robolectric runtime), stand-in clients
 * take the requests: geofences are watched against the locations of the Android LocationManager,
 * and activity results, which need the host's motion models, are delivered through
 * {@link #deliverActivityRecognitionResult} and {@link #deliverActivityTransitionResult} to the
 * PendingIntents the app registered, with the extras Play services would put in.
 */
public final class PlayServicesHost {
    private static StandInActivityRecognitionClient activityRecognition;
    private static StandInGeofencingClient geofencing;
    private static StandInSmsRetrieverClient smsRetriever;

    private PlayServicesHost() {
    }

    public static boolean isAvailable(Context context) {
        try {
            return GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(context)
                    == ConnectionResult.SUCCESS;
        } catch (RuntimeException e) {
            // Without the Play services manifest values the library cannot even check.
            return false;
        }
    }

    public static ActivityRecognitionClient activityRecognitionClient(Context context) {
        if (isAvailable(context)) {
            return ActivityRecognition.getClient(context);
        }
        return standInActivityRecognition(context);
    }

    public static GeofencingClient geofencingClient(Context context) {
        if (isAvailable(context)) {
            return LocationServices.getGeofencingClient(context);
        }
        return standInGeofencing(context);
    }

    public static synchronized SmsRetrieverClient smsRetrieverClient(Context context) {
        if (isAvailable(context)) {
            return SmsRetriever.getClient(context);
        }
        if (smsRetriever == null) {
            smsRetriever = new StandInSmsRetrieverClient(context.getApplicationContext());
        }
        return smsRetriever;
    }

    /**
     * An SMS arrives on the device: a retriever the app started hands it to the app. False when no retriever was
     * waiting for it.
     */
    public static synchronized boolean deliverSms(String message) {
        return smsRetriever != null && smsRetriever.deliver(message);
    }

    public static synchronized StandInActivityRecognitionClient standInActivityRecognition(Context context) {
        if (activityRecognition == null) {
            activityRecognition = new StandInActivityRecognitionClient(context.getApplicationContext());
        }
        return activityRecognition;
    }

    public static synchronized StandInGeofencingClient standInGeofencing(Context context) {
        if (geofencing == null) {
            geofencing = new StandInGeofencingClient(context.getApplicationContext());
        }
        return geofencing;
    }

    /**
     * Sends the result to every PendingIntent registered for activity updates.
     */
    public static void deliverActivityRecognitionResult(Context context, ActivityRecognitionResult result) {
        standInActivityRecognition(context).deliver(result);
    }

    /**
     * Sends the result to every PendingIntent registered for activity transition updates.
     */
    public static void deliverActivityTransitionResult(Context context, ActivityTransitionResult result) {
        standInActivityRecognition(context).deliver(result);
    }

    /**
     * Forgets every registration, as a restart of the host would.
     */
    public static synchronized void reset() {
        if (geofencing != null) {
            geofencing.stop();
        }
        activityRecognition = null;
        geofencing = null;
        smsRetriever = null;
    }
}
