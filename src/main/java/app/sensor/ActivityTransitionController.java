/*
 * Registers and removes Google Play services activity transition updates, all delivered to one
 * PendingIntent. start() checks the activity recognition permission and then calls
 * requestActivityTransitions(), which builds an enter and an exit transition for five activity
 * types and submits them. stop() repeats the same permission check and removes the updates for
 * that same PendingIntent. The PendingIntent is held in a Kotlin lazy, so it is built on first use
 * and the request and the removal get the same object. Failures of the request and of the removal
 * are logged rather than thrown.
 */
package app.sensor;

import android.app.PendingIntent;
import android.content.Context;

import kotlin.Lazy;

import com.google.android.gms.location.ActivityRecognitionClient;
import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.ActivityTransitionRequest;
import com.google.android.gms.location.DetectedActivity;
import com.dratetec.mobilesdk.sensorengine.internal.StartForegroundPendingIntent;

import java.util.ArrayList;
import java.util.Map;

public final class ActivityTransitionController implements Controller2 {
    public final ActivityRecognitionClient activityRecognitionClient;
    public final Context context;
    public final Lazy pendingIntent$delegate;
    public final PermissionChecker permissionChecker;
    public final BuildInfo buildMaster;

    public ActivityTransitionController(Context context,
                                        BuildInfo buildMaster,
                                        PermissionChecker permissionChecker,
                                        ActivityRecognitionClient activityRecognitionClient) {
        SensorHelpers.checkParameterNotNull(context, "context");
        SensorHelpers.checkParameterNotNull(buildMaster, "buildMaster");
        SensorHelpers.checkParameterNotNull(permissionChecker, "permissionChecker");
        SensorHelpers.checkParameterNotNull(activityRecognitionClient, "activityRecognitionClient");
        this.context = context;
        this.buildMaster = buildMaster;
        this.permissionChecker = permissionChecker;
        this.activityRecognitionClient = activityRecognitionClient;
        // StartForegroundPendingIntent runs on the first getValue() call, not here. Later calls
        // return the cached PendingIntent, so stop() cancels exactly the registration that start()
        // made.
        this.pendingIntent$delegate = kotlin.LazyKt.lazy(new StartForegroundPendingIntent(this));
    }

    @Override
    public void start() {
        // When buildMaster.isTablet() is true the platform permission name is checked, otherwise
        // the Play services one; stop() makes the same choice.
        String permission = buildMaster.isTablet() ? "android.permission.ACTIVITY_RECOGNITION"
                : "com.google.android.gms.permission.ACTIVITY_RECOGNITION";
        if (permissionChecker.hasPermission(permission)) {
            // The catch covers exceptions thrown synchronously while the request is built or
            // submitted. A failure that the returned Task reports later goes to the listener in
            // requestActivityTransitions instead.
            try {
                requestActivityTransitions();
                Map extra = kotlin.collections.MapsKt.emptyMap();
                String tag = ActivityTransitionController.class.getSimpleName();
                // This success line is logged as soon as the request is submitted, before the Task
                // has completed.
                Logger.info(tag,
                        "Requested instant activity transition updates",
                        extra,
                        null);
            } catch (Throwable t) {
                Map extra = kotlin.collections.MapsKt.emptyMap();
                String tag = ActivityTransitionController.class.getSimpleName();
                Logger.error(tag,
                        "Exception requesting activity transition updates",
                        extra,
                        t);
            }
        } else {
            Map extra = kotlin.collections.MapsKt.emptyMap();
            String tag = ActivityTransitionController.class.getSimpleName();
            // When the permission is missing, nothing is requested and only this warning is
            // logged.
            Logger.warn(tag,
                    "Permission ACTIVITY_RECOGNITION missing",
                    extra,
                    null);
        }
    }

    @Override
    public void stop() {
        String permission = buildMaster.isTablet() ? "android.permission.ACTIVITY_RECOGNITION"
                : "com.google.android.gms.permission.ACTIVITY_RECOGNITION";
        // Without the permission, stop() does nothing at all, not even a log line.
        if (permissionChecker.hasPermission(permission)) {
            try {
                ActivityRecognitionClient client = activityRecognitionClient;
                Object value = pendingIntent$delegate.getValue();
                SensorHelpers.checkNotNullMessage(value, "getValue(...)");
                PendingIntent intent = (PendingIntent) value;
                // If start() never ran, this still builds the PendingIntent through the lazy and
                // asks for its removal.
                client.removeActivityTransitionUpdates(intent);
            } catch (Throwable t) {
                Map extra = kotlin.collections.MapsKt.emptyMap();
                String tag = ActivityTransitionController.class.getSimpleName();
                Logger.error(tag,
                        "Failed to cancel activity transition updates",
                        extra,
                        t);
            }
        }
    }

    /**
     * This method is public and can be called without start(). Called that way, there is no
     * permission check and no synchronous error handling, so any exception from the builders or
     * the client reaches the caller.
     */
    public void requestActivityTransitions() {
        // Five activities times two transition types gives ten ActivityTransition entries, built
        // activity by activity: IN_VEHICLE enter, IN_VEHICLE exit, ON_BICYCLE enter, and so on.
        int[] activityTypes = {
                DetectedActivity.IN_VEHICLE,
                DetectedActivity.ON_BICYCLE,
                DetectedActivity.STILL,
                DetectedActivity.WALKING,
                DetectedActivity.RUNNING
        };
        int[] transitionTypes = {
                ActivityTransition.ACTIVITY_TRANSITION_ENTER,
                ActivityTransition.ACTIVITY_TRANSITION_EXIT
        };

        ArrayList<ActivityTransition> built = new ArrayList<>();
        for (int activity : activityTypes) {
            for (int transition : transitionTypes) {
                // With the constant values above the builder's checks never fail. They only fire
                // if an unset value of -1 is put in the arrays.
                built.add(new ActivityTransition.Builder().setActivityType(activity).setActivityTransition(transition).build());
            }
        }
        // Only the transition list is passed.
        ActivityTransitionRequest request = new ActivityTransitionRequest(built);
        Object pending = pendingIntent$delegate.getValue();
        SensorHelpers.checkNotNullMessage(pending, "getValue(...)");
        PendingIntent intent = (PendingIntent) pending;
        // A failure of the asynchronous request is logged.
        activityRecognitionClient
                .requestActivityTransitionUpdates(request, intent)
                .addOnFailureListener(e -> Logger.error(ActivityTransitionController.class.getSimpleName(),
                        "Exception requesting activity transition updates", kotlin.collections.MapsKt.emptyMap(), e));
    }
}
