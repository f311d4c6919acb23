/*
 * Pairs a PabloConfig with a flow of config changes as a value object; two instances are equal
 * when both parts are equal by their own equals, and hashCode and toString combine the same two
 * parts.
 */
package app.sensor;

import kotlinx.coroutines.flow.Flow;

public final class PabloFlowParams {
    public final PabloConfig config;
    public final Flow configChanges;

    public PabloFlowParams(PabloConfig config, kotlinx.coroutines.flow.Flow configChanges) {
        this.config = config;
        this.configChanges = configChanges;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PabloFlowParams)) {
            return false;
        }
        PabloFlowParams other = (PabloFlowParams) obj;
        PabloConfig otherConfig = other.config;
        if (!SensorHelpers.equalsNullable(this.config, otherConfig)) {
            return false;
        }
        // The flow is compared with its own equals; if its class keeps Object's equals, only the
        // very same flow instance matches.
        if (!SensorHelpers.equalsNullable(this.configChanges, other.configChanges)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = this.config.hashCode() * 31;
        return this.configChanges.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "PabloFlowParams(config=" + this.config + ", configChanges=" + this.configChanges + ")";
    }
}
