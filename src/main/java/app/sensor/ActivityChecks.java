/*
 * Decides whether activity recognition data shows walking, running or on foot. It looks only at
 * the first prediction and requires a confidence of at least 80.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.ActivityRecognitionData;

public abstract class ActivityChecks {
    public static final boolean isWalkingOrRunning(final ActivityRecognitionData activityRecognitionData) {
        SensorHelpers.checkParameterNotNull(activityRecognitionData, "<this>");

        boolean result = false;

        if (!activityRecognitionData.getPredictions().isEmpty()) {
            // Only index 0 is inspected and later predictions are ignored. An empty list yields
            // false.
            ActivityRecognitionData.Predictions prediction = (ActivityRecognitionData.Predictions) activityRecognitionData.getPredictions().get(0);

            // The bound is inclusive: WALKING at confidence 80 returns true, at 79 returns false.
            if (prediction.getConfidence() >= 80) {
                String predicationType = prediction.getType();

                // The hashCode test picks a candidate and equals confirms it, so a colliding
                // string cannot match.
                int hashCode = predicationType.hashCode();
                boolean type;
                if (hashCode != -2026200673) {
                    if (hashCode != -578681138) {
                        if (hashCode == 1836798297 && predicationType.equals("WALKING")) {
                            type = true;
                            result = type;
                        }
                    } else if (predicationType.equals("ON_FOOT")) {
                        type = true;
                        result = type;
                    }
                } else if (predicationType.equals("RUNNING")) {
                    type = true;
                    result = type;
                }
            }
        }

        return result;
    }
}
