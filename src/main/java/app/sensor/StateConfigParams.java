/*
 * Immutable value holding the inputs for building a configured state: a transition, a mode and a
 * location request. equals and hashCode are overridden, so two instances with equal parts compare
 * equal.
 */
package app.sensor;

public final class StateConfigParams {
    public final StateTransition stateTransition;
    public final ConfiguredMode configuredMode;
    public final LocationRequest2 locationRequest;

    public String toString() {
        return "StateConfigParams(stateTransition=" + this.stateTransition + ", configuredMode=" + this.configuredMode + ", locationRequest=" + this.locationRequest + ')';
    }

    @Override
    public int hashCode() {
        // Uses the usual multiply-by-31 combination. For example, hashes 1 and 2 with the flag
        // true give (1*31+2)*31+1231 = 2254. Only the isLocationRequested flag of the location
        // request takes part.
        return (((this.stateTransition.hashCode() * 31) + this.configuredMode.hashCode()) * 31) + Boolean.hashCode(this.locationRequest.isLocationRequested);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StateConfigParams)) {
            return false;
        }
        StateConfigParams stateConfigParams = (StateConfigParams) obj;
        if (!SensorHelpers.equalsNullable(this.stateTransition, stateConfigParams.stateTransition)) {
            return false;
        }
        if (!SensorHelpers.equalsNullable(this.configuredMode, stateConfigParams.configuredMode)) {
            return false;
        }
        // The whole location request is compared by its own equals, not just the flag used in
        // hashCode.
        return SensorHelpers.equalsNullable(this.locationRequest, stateConfigParams.locationRequest);
    }

    public StateConfigParams(StateTransition stateTransition2, ConfiguredMode configuredMode2, LocationRequest2 locationRequest2) {
        // All three parts are required, which lets hashCode and equals use them without null
        // checks.
        SensorHelpers.checkParameterNotNull(stateTransition2, "stateTransition");
        SensorHelpers.checkParameterNotNull(configuredMode2, "configuredMode");
        SensorHelpers.checkParameterNotNull(locationRequest2, "locationRequest");
        this.stateTransition = stateTransition2;
        this.configuredMode = configuredMode2;
        this.locationRequest = locationRequest2;
    }
}
