package app.sensor;

import android.app.PendingIntent;
import android.content.Context;

import app.base.BooleanParser;
import app.callbacks.CaseCallback;
import kotlin.Lazy;
import app.logging.Logger2;
import app.work.state.Preconditions;

import com.google.android.gms.location.ActivityRecognitionClient;
import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.ActivityTransitionRequest;
import com.google.android.gms.location.DetectedActivity;
import com.dratetec.mobilesdk.sensorengine.internal.StartForegroundPendingIntent;

import java.util.Map;

import kotlin.collections.builders.ListBuilder;

/**
 * Requests activity transition updates from the recognition client for a fixed set of activities,
 * and cancels them. Both paths act only when the recognition permission is granted.
 */
public final class ActivityTransitionController implements Controller2 {
    public final ActivityRecognitionClient activityRecognitionClient;
    public final Context context;
    public final Lazy pendingIntent$delegate;
    public final PermissionChecker2 permissionChecker;
    public final BuildInfo buildMaster;

    public ActivityTransitionController(Context context,
                                        BuildInfo buildMaster,
                                        PermissionChecker2 permissionChecker,
                                        ActivityRecognitionClient activityRecognitionClient) {
        SensorHelpers.checkParameterNotNull(context, "context");
        SensorHelpers.checkParameterNotNull(buildMaster, "buildMaster");
        SensorHelpers.checkParameterNotNull(permissionChecker, "permissionChecker");
        SensorHelpers.checkParameterNotNull(activityRecognitionClient, "activityRecognitionClient");
        this.context = context;
        this.buildMaster = buildMaster;
        this.permissionChecker = permissionChecker;
        this.activityRecognitionClient = activityRecognitionClient;
        // stop cancels with the intent from this same delegate that requestActivityTransitions
        // registers. Both paths must keep reading it from here so the cancel matches the request.
        this.pendingIntent$delegate = kotlin.LazyKt.lazy(new StartForegroundPendingIntent(this));
    }

    @Override
    public void start() {
        // The permission name depends on isTablet: the platform permission when true, the Play
        // services one otherwise. stop makes the same choice, and the two must stay in step.
        String permission = buildMaster.isTablet() ? "android.permission.ACTIVITY_RECOGNITION"
                : "com.google.android.gms.permission.ACTIVITY_RECOGNITION";
        if (permissionChecker.hasPermission(permission)) {
            // Any Throwable from the request is logged and swallowed, so start never throws from
            // this branch.
            try {
                requestActivityTransitions();
                Map extra = kotlin.collections.MapsKt.emptyMap();
                String tag = ActivityTransitionController.class.getSimpleName();
                Logger2.info(tag,
                        "Requested instant activity transition updates",
                        extra,
                        null);
            } catch (Throwable t) {
                Map extra = kotlin.collections.MapsKt.emptyMap();
                String tag = ActivityTransitionController.class.getSimpleName();
                Logger2.error(tag,
                        "Exception requesting activity transition updates",
                        extra,
                        t);
            }
        } else {
            // Without the permission nothing is requested, and only a warning is logged.
            Map extra = kotlin.collections.MapsKt.emptyMap();
            String tag = ActivityTransitionController.class.getSimpleName();
            Logger2.warn(tag,
                    "Permission ACTIVITY_RECOGNITION missing",
                    extra,
                    null);
        }
    }

    @Override
    public void stop() {
        String permission = buildMaster.isTablet() ? "android.permission.ACTIVITY_RECOGNITION"
                : "com.google.android.gms.permission.ACTIVITY_RECOGNITION";
        // Without the permission stop does nothing and logs nothing.
        if (permissionChecker.hasPermission(permission)) {
            try {
                ActivityRecognitionClient client = activityRecognitionClient;
                Object value = pendingIntent$delegate.getValue();
                // A null intent throws here and is caught below, so stop still does not throw.
                SensorHelpers.checkNotNullMessage(value, "getValue(...)");
                PendingIntent intent = (PendingIntent) value;
                ((com.google.android.gms.internal.location.b) client).d(intent);
            } catch (Throwable t) {
                Map extra = kotlin.collections.MapsKt.emptyMap();
                String tag = ActivityTransitionController.class.getSimpleName();
                Logger2.error(tag,
                        "Failed to cancel activity transition updates",
                        extra,
                        t);
            }
        }
    }

    /**
     * Builds one ENTER and one EXIT transition for each of five activity types, so one request
     * carries 5 × 2 = 10 transitions.
     */
    public void requestActivityTransitions() {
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

        ListBuilder builder = Preconditions.newListBuilder();
        for (int activity : activityTypes) {
            for (int transition : transitionTypes) {
                ActivityTransition.a(transition);
                // With the constant values above these checks never fail. They only fire if an
                // unset value of -1 is put in the arrays.
                BooleanParser.check("Activity type not set.", activity != -1);
                BooleanParser.check("Activity transition type not set.", transition != -1);
                builder.add(new ActivityTransition(activity, transition));
            }
        }
        ListBuilder<ActivityTransition> built = builder.s();
        // Only the transition list is passed. The other request arguments are null.
        ActivityTransitionRequest request = new ActivityTransitionRequest(null, null, built, null);
        // This is the same intent that stop later cancels.
        Object pending = pendingIntent$delegate.getValue();
        SensorHelpers.checkNotNullMessage(pending, "getValue(...)");
        PendingIntent intent = (PendingIntent) pending;
        ((com.google.android.gms.internal.location.b) activityRecognitionClient)
                .f(request, intent)
                .m(new CaseCallback(26, this));
    }
}
