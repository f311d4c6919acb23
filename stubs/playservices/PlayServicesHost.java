package playservices;

import android.content.Context;

import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.ActivityTransitionResult;

/**
 * Stand-in for the Google Play services app on the device, which hosts activity recognition and
 * geofencing for the Play services location client library, and the SMS Retriever. Under Robolectric there is no
 * host: the host set-up hands the app these stand-in clients from the library's client factories
 * (ActivityRecognition.getClient, LocationServices.getGeofencingClient, SmsRetriever.getClient), and they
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

    public static synchronized SmsRetrieverClient smsRetrieverClient(Context context) {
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
