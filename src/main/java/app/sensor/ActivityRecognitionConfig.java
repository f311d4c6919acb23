/*
 * Configuration for activity recognition whose rate is fixed at 0.0 Hz, so instances differ only
 * by passiveOnly. equals, hashCode and toString all depend on that single flag.
 */
package app.sensor;

import app.compose.support.CommonUtils;

public final class ActivityRecognitionConfig extends SamplingConfiguration {
    public final boolean passiveOnly;

    public ActivityRecognitionConfig(boolean passiveOnly, int defaultMask) {
        // bit 2 of the mask means the caller left passiveOnly at its default
        passiveOnly = (defaultMask & 2) != 0 ? false : passiveOnly;
        this.passiveOnly = passiveOnly;
    }

    @Override // app.sensor.SamplingConfiguration
    public final double getHertz() {
        return 0.0d;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActivityRecognitionConfig)) {
            return false;
        }
        ActivityRecognitionConfig activityRecognitionConfig = (ActivityRecognitionConfig) obj;
        activityRecognitionConfig.getClass();
        // The hertz comparison is between two constants and is always true, so equality rests on
        // passiveOnly alone.
        return Double.compare(0.0d, 0.0d) == 0 && this.passiveOnly == activityRecognitionConfig.passiveOnly;
    }

    @Override
    public final int hashCode() {
        int i = Double.hashCode(0.0d) * 31;
        // Double.hashCode(0.0) is 0, so the result is just Boolean.hashCode: 1231 for true and
        // 1237 for false.
        return Boolean.hashCode(this.passiveOnly) + i;
    }

    @Override
    public final String toString() {
        return CommonUtils.appendBooleanChar(new StringBuilder("ActivityRecognitionConfiguration(hertz=0.0, passiveOnly="), this.passiveOnly, ')');
    }
}
