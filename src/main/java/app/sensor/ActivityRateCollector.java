/*
 * Converts a requested activity sampling rate into a delay, then returns the activity recognition
 * flow for that delay wrapped in a CaseFlow with this collector. Both fields are set once in the
 * constructor and do not change afterwards.
 */
package app.sensor;

public final class ActivityRateCollector extends Collector {
    public final ActivityRecognitionSource recognitionClient;
    public final ActivityTypeMapper userActivityConverter;

    public ActivityRateCollector(ActivityRecognitionSource recognitionClient,
                                 ActivityTypeMapper userActivityConverter) {
        SensorHelpers.checkParameterNotNull(recognitionClient, "recognitionClient");
        SensorHelpers.checkParameterNotNull(userActivityConverter, "userActivityConverter");
        this.recognitionClient = recognitionClient;
        this.userActivityConverter = userActivityConverter;
    }

    @Override
    public kotlinx.coroutines.flow.Flow createFlow(CollectorConfiguration config) {
        // If the configuration is any other CollectorConfiguration type, this cast throws
        // ClassCastException.
        UserActivityTupleConfiguration activityConfig = (UserActivityTupleConfiguration) config;
        double hertz = activityConfig.hertz;
        // Rate in hertz to a delay in milliseconds; -1 and 0 are passed through unchanged
        long delay = hertz == -1.0 ? -1L
                : hertz == 0.0 ? 0L
                : (long) Math.floor(1.0 / hertz * 1000.0);
        // For example, 50 Hz gives floor(1/50*1000) = 20 ms, and 3 Hz gives floor(333.33) = 333
        // ms.
        kotlinx.coroutines.flow.Flow activities = recognitionClient.observeDelay(delay);
        return new CaseFlow(activities, this, 16);
    }
}
