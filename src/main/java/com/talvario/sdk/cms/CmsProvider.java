package com.talvario.sdk.cms;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.ActivityRecognition;
import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.ActivityTransitionRequest;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.DetectedActivity;
import com.talvario.sdk.cms.types.UserActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The mobile services of the device (Google Play services, Huawei Mobile Services) as the SDK's
 * tuples report them: their versions and whether they can be used.
 */
public class CmsProvider {

    static final String GMS_PACKAGE = "com.google.android.gms";
    static final String HMS_PACKAGE = "com.huawei.hwid";

    private final Context context;

    public CmsProvider(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The version code of Google Play services, null when they are not installed. */
    public Integer getGmsVersionCode() {
        return versionCode(GMS_PACKAGE);
    }

    /** Google Play services' availability as its status name, e.g. SUCCESS or SERVICE_MISSING. */
    public String getGmsStatus() {
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        return availability.getErrorString(availability.isGooglePlayServicesAvailable(context));
    }

    /** The version code of Huawei Mobile Services, null when they are not installed. */
    public Integer getHmsVersionCode() {
        return versionCode(HMS_PACKAGE);
    }

    /**
     * Huawei Mobile Services' availability: SUCCESS when installed, SERVICE_MISSING when not (the
     * HMS SDK is not part of this build, so nothing finer is known).
     */
    public String getHmsStatus() {
        return versionCode(HMS_PACKAGE) != null ? "SUCCESS" : "SERVICE_MISSING";
    }

    private Integer versionCode(String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            return (int) info.getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * The most probable activity of an activity recognition result that GmsReceiver passed on,
     * null when the intent holds none.
     */
    public UserActivity getUserActivity(Intent intent) {
        if (!ActivityRecognitionResult.hasResult(intent)) {
            return null;
        }
        ActivityRecognitionResult result = ActivityRecognitionResult.extractResult(intent);
        DetectedActivity activity = result.getMostProbableActivity();
        return new UserActivity(activity.getType(), activity.getConfidence(), result.getTime());
    }

    static final String FOREGROUND_LAUNCHER_TRIGGER_RECEIVER = "com.talvario.sdk.ForegroundLauncherTriggerReceiver";
    static final String INSTANT_GEOFENCE_ID = "instant";
    static final float INSTANT_GEOFENCE_RADIUS_M = 100f;
    static final String ACTION_INSTANT_GEOFENCE = "com.talvario.cms.action.ACTION_INSTANT_GEOFENCE";
    static final String ACTION_INSTANT_USER_ACTIVITY_TRANSITION = "com.talvario.cms.action.ACTION_INSTANT_USER_ACTIVITY_TRANSITION";

    /**
     * The broadcast of an instant request goes to the SDK's ForegroundLauncherTriggerReceiver
     * (named, so the cms package does not depend on the service classes).
     */
    private PendingIntent triggerIntent(String action) {
        Intent intent = new Intent(action).setClassName(context, FOREGROUND_LAUNCHER_TRIGGER_RECEIVER);
        return PendingIntent.getBroadcast(context, action.hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
    }

    /**
     * A geofence around the last known position that fires at once (initial trigger on being
     * inside) and again on exit; false when no position is known. Needs the location permissions.
     */
    @SuppressLint("MissingPermission")
    public boolean createInstantGeofence() {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location last = null;
        if (lm != null) {
            for (String provider : lm.getProviders(true)) {
                Location l = lm.getLastKnownLocation(provider);
                if (l != null && (last == null || l.getTime() > last.getTime())) {
                    last = l;
                }
            }
        }
        if (last == null) {
            return false;
        }
        Geofence geofence = new Geofence.Builder()
                .setRequestId(INSTANT_GEOFENCE_ID)
                .setCircularRegion(last.getLatitude(), last.getLongitude(), INSTANT_GEOFENCE_RADIUS_M)
                .setExpirationDuration(Geofence.NEVER_EXPIRE)
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT)
                .build();
        GeofencingRequest request = new GeofencingRequest.Builder()
                .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
                .addGeofence(geofence)
                .build();
        LocationServices.getGeofencingClient(context).addGeofences(request, triggerIntent(ACTION_INSTANT_GEOFENCE));
        return true;
    }

    public void removeInstantGeofence() {
        LocationServices.getGeofencingClient(context).removeGeofences(Collections.singletonList(INSTANT_GEOFENCE_ID));
    }

    /** Activity transitions (entering or leaving a vehicle, being still) as a wake-up trigger. */
    @SuppressLint("MissingPermission")
    public void requestInstantUserActivityTransitions() {
        List<ActivityTransition> transitions = new ArrayList<>();
        for (int type : new int[]{DetectedActivity.IN_VEHICLE, DetectedActivity.STILL}) {
            transitions.add(new ActivityTransition.Builder().setActivityType(type)
                    .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER).build());
            transitions.add(new ActivityTransition.Builder().setActivityType(type)
                    .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_EXIT).build());
        }
        ActivityRecognition.getClient(context).requestActivityTransitionUpdates(
                new ActivityTransitionRequest(transitions), triggerIntent(ACTION_INSTANT_USER_ACTIVITY_TRANSITION));
    }

    @SuppressLint("MissingPermission")
    public void removeInstantUserActivityTransitions() {
        ActivityRecognition.getClient(context).removeActivityTransitionUpdates(
                triggerIntent(ACTION_INSTANT_USER_ACTIVITY_TRANSITION));
    }
}
