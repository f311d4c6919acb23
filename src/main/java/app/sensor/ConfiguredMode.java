package app.sensor;

import app.compose.support.CommonUtils;

import kotlinx.coroutines.flow.Flow;

/**
 * Operation mode of the SDK
 * @property name name of the mode
 * @property modeConfigParams [ModeConfigParams] of the mode
 * @property stateTransition flow of state transitions
 * @property usesWakeup a flag determining if the mode uses wakeup
 */
public final class ConfiguredMode {
    public final String name;
    public final ModeConfigParams modeConfigParams;
    public final Flow stateTransition;
    public final boolean usesWakeup;

    /**
     * name is not checked. A null name is hashed as 0, and equals and toString accept it.
     */
    public ConfiguredMode(String name, ModeConfigParams modeConfigParams, Flow stateTransition, boolean usesWakeup) {
        SensorHelpers.checkParameterNotNull(modeConfigParams, "modeConfigParams");
        SensorHelpers.checkParameterNotNull(stateTransition, "stateTransition");
        this.name = name;
        this.modeConfigParams = modeConfigParams;
        this.stateTransition = stateTransition;
        this.usesWakeup = usesWakeup;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof ConfiguredMode)) {
                return false;
            } else {
                ConfiguredMode other = (ConfiguredMode) obj;
                if (!SensorHelpers.equalsNullable(this.name, other.name)) {
                    return false;
                } else if (!SensorHelpers.equalsNullable(this.modeConfigParams, other.modeConfigParams)) {
                    return false;
                } else if (!SensorHelpers.equalsNullable(this.stateTransition, other.stateTransition)) {
                    return false;
                } else {
                    return this.usesWakeup == other.usesWakeup;
                }
            }
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // The hash is 29791*name + 961*params + 31*flow + bool, wrapping on int overflow.
        // Boolean.hashCode gives 1231 for true and 1237 for false. For example, hashes 1, 2, 3
        // with false give 29791 + 1922 + 93 + 1237 = 33043.
        int result = (this.name == null ? 0 : this.name.hashCode()) * 31;
        result = 31 * (result + this.modeConfigParams.hashCode());
        result = 31 * (result + this.stateTransition.hashCode());
        return result + Boolean.hashCode(this.usesWakeup);
    }

    @Override
    public final String toString() {
        return CommonUtils.appendBooleanChar((StringBuilder) (new StringBuilder()).append("ConfiguredMode(name=").append(this.name).append(", modeConfigParams=").append(this.modeConfigParams).append(", stateTransition=").append(this.stateTransition).append(", usesWakeup="), this.usesWakeup, ')');
    }
}
