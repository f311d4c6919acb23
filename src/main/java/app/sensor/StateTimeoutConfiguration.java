/*
 * Immutable timeout settings: a location accuracy requirement, two reset switches, a driving
 * confidence fixed at 60 and a timeout in seconds, with value equality. The constructor's mask
 * forces chosen switches off. The hash and text form include a resetOnDrivingConfidence slot that
 * is always false.
 */
package app.sensor;

import app.compose.support.CommonUtils;

public final class StateTimeoutConfiguration extends ConfigBase {
    public final float locationAccuracyRequirementMeters;
    public final boolean resetOnAccurateLocation;
    public final boolean resetOnSignificantMotion;
    public final int requiredDrivingConfidence;
    /**
     * Stored as given; zero or negative values are not rejected.
     */
    public final long timeoutSeconds;

    // Bit 2 of defaultsMask clears resetOnAccurateLocation, bit 8 clears resetOnSignificantMotion.
    public StateTimeoutConfiguration(final float locationAccuracyRequirementMeters, final boolean resetOnAccurateLocation, final boolean resetOnSignificantMotion, final long timeoutSeconds, final int defaultsMask) {
        // Example: mask 10 sets bits 2 and 8, so both switches end false whatever was passed. Mask
        // 0 keeps both arguments, and other bits such as 1 or 4 change nothing here.
        final boolean accurateLocation = (defaultsMask & 2) != 0 ? false : resetOnAccurateLocation;
        final boolean significantMotion = (defaultsMask & 8) != 0 ? false : resetOnSignificantMotion;
        this.locationAccuracyRequirementMeters = locationAccuracyRequirementMeters;
        this.resetOnAccurateLocation = accurateLocation;
        this.resetOnSignificantMotion = significantMotion;
        // Fixed at 60 for every instance and no argument reaches it, so equals never fails on it.
        this.requiredDrivingConfidence = 60;
        this.timeoutSeconds = timeoutSeconds;
    }

    public boolean equals(final Object o) {
        if (this != o) {
            if (!(o instanceof StateTimeoutConfiguration)) {
                return false;
            }
            
            final StateTimeoutConfiguration stateTimeoutConfiguration = (StateTimeoutConfiguration)o;
            
            // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f.
            if (Float.compare(this.locationAccuracyRequirementMeters, stateTimeoutConfiguration.locationAccuracyRequirementMeters) != 0) {
                return false;
            }
            
            if (this.resetOnAccurateLocation != stateTimeoutConfiguration.resetOnAccurateLocation) {
                return false;
            }
            
            if (this.resetOnSignificantMotion != stateTimeoutConfiguration.resetOnSignificantMotion) {
                return false;
            }
            
            if (this.requiredDrivingConfidence != stateTimeoutConfiguration.requiredDrivingConfidence) {
                return false;
            }
            
            if (this.timeoutSeconds != stateTimeoutConfiguration.timeoutSeconds) {
                return false;
            }
        }
        
        return true;
    }

    /**
     * Example: accuracy 0.0f, both switches false and timeout 0 mix as 0, then 1237, 39584 and
     * 1228341. Adding 60 gives 38078631, and the final timeout step gives 1180437561.
     */
    public int hashCode() {
        // The middle Boolean.hashCode(false) step adds a constant slot that belongs to no field.
        // Removing it or reordering the mix changes every hash value.
        return ((((Float.hashCode(this.locationAccuracyRequirementMeters) * 31 + Boolean.hashCode(this.resetOnAccurateLocation)) * 31 + Boolean.hashCode(false)) * 31 + Boolean.hashCode(this.resetOnSignificantMotion)) * 31 + Integer.hashCode(this.requiredDrivingConfidence)) * 31 + Long.hashCode(this.timeoutSeconds);
    }

    public String toString() {
        final StringBuilder sb = new StringBuilder("StateTimeoutConfiguration(locationAccuracyRequirementMeters=");
        sb.append(this.locationAccuracyRequirementMeters);
        sb.append(", resetOnAccurateLocation=");
        sb.append(this.resetOnAccurateLocation);
        // resetOnDrivingConfidence is printed as a constant false, matching the false slot in
        // hashCode.
        sb.append(", resetOnDrivingConfidence=false, resetOnSignificantMotion=");
        sb.append(this.resetOnSignificantMotion);
        sb.append(", requiredDrivingConfidence=");
        sb.append(this.requiredDrivingConfidence);
        sb.append(", timeoutSeconds=");
        return CommonUtils.appendLongChar(sb, this.timeoutSeconds, ')');
    }
}
