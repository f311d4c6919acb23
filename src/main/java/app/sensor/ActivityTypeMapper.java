/*
 * Translates Play services activity codes into DetectedActivityType values and builds enter/exit
 * transition tuples from a batch of timing sources. toActivityType is the single mapping point:
 * codes it does not know become UNMATCHED and are passed to the unmatched-activities callback.
 * convert scans a batch for the last item with the requested transition type, reading the activity
 * code and transition type back out of the getMinDelay and getMaxDelay slots. It maps the code
 * through toActivityType and stamps the tuple with either the engine clock or the item's own time.
 */
package app.sensor;

import com.google.android.gms.location.DetectedActivity;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.DetectedActivityType;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.UserActivityTransitionTuple;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.UserActivityTransitionType;
import com.google.android.gms.location.ActivityTransition;

import org.jetbrains.annotations.NotNull;

/** Maps Play services activity codes to [DetectedActivityType]; codes without a match are reported to the tracker. */
public final class ActivityTypeMapper {
    /**
     * Clock source, read only when convert is asked for engine time.
     */
    public final TimedValue filterEngineTimeProvider;
    /**
     * Receives every activity code the switch does not recognise, once per conversion, so a
     * repeated unknown code is reported each time it is mapped.
     */
    public final IntCallback unmatchedActivitiesTracker;

    public ActivityTypeMapper(@NotNull TimedValue filterEngineTimeProvider,
                              @NotNull IntCallback unmatchedActivitiesTracker) {
        SensorHelpers.checkParameterNotNull(filterEngineTimeProvider, "filterEngineTimeProvider");
        SensorHelpers.checkParameterNotNull(unmatchedActivitiesTracker, "unmatchedActivitiesTracker");
        this.filterEngineTimeProvider = filterEngineTimeProvider;
        this.unmatchedActivitiesTracker = unmatchedActivitiesTracker;
    }

    @NotNull
    public final DetectedActivityType toActivityType(int type) {
        DetectedActivityType activityType;

        switch(type) {
            case DetectedActivity.IN_VEHICLE:
                activityType = DetectedActivityType.IN_VEHICLE;
                break;
            case DetectedActivity.ON_BICYCLE:
                activityType = DetectedActivityType.ON_BICYCLE;
                break;
            case DetectedActivity.ON_FOOT:
                activityType = DetectedActivityType.ON_FOOT;
                break;
            case DetectedActivity.RUNNING:
                activityType = DetectedActivityType.RUNNING;
                break;
            case DetectedActivity.STILL:
                activityType = DetectedActivityType.STILL;
                break;
            case DetectedActivity.TILTING:
                activityType = DetectedActivityType.TILTING;
                break;
            case DetectedActivity.UNKNOWN:
                activityType = DetectedActivityType.UNKNOWN;
                break;
            case DetectedActivity.WALKING:
                activityType = DetectedActivityType.WALKING;
                break;
            default:
                // For example, code 99 yields UNMATCHED and the tracker receives 99; the method
                // still returns a value rather than throwing.
                activityType = DetectedActivityType.UNMATCHED;
                unmatchedActivitiesTracker.accept(type);
                break;
        }

        return activityType;
    }

    /**
     * The latest transition of the batch with the given ActivityTransition type, as a tuple, or
     * null when the batch has none. useEngineClock stamps it with the filter engine's clock (as
     * UserActivityTuple is) instead of the event's elapsed realtime.
     */
    public final UserActivityTransitionTuple convert(ItemsSource batch, int transitionType, boolean useEngineClock) {
        TimingSource2 latest = null;
        for (TimingSource2 item : batch.getItems()) {
            // ActivityTransitionData gives the activity code as getMinDelay, the transition type as getMaxDelay.
            if (item.getMaxDelay() == transitionType) {
                // Overwritten on each match, so when items at positions 1 and 3 both match, the
                // one at 3 (last in iteration order) is used, whatever their timestamps.
                latest = item;
            }
        }
        if (latest == null) {
            return null;
        }
        // Any requested type other than ACTIVITY_TRANSITION_ENTER, including an unexpected value,
        // is reported as EXIT.
        UserActivityTransitionType type = transitionType == ActivityTransition.ACTIVITY_TRANSITION_ENTER ? UserActivityTransitionType.ENTER : UserActivityTransitionType.EXIT;
        // The fallback is the item's elapsed nanoseconds value, used without any unit conversion.
        long time = useEngineClock ? app.work.state.EngineHelpers.engineClockMillis(this.filterEngineTimeProvider) : latest.getElapsedNanos();
        return new UserActivityTransitionTuple(type, toActivityType(latest.getMinDelay()), time);
    }
}
