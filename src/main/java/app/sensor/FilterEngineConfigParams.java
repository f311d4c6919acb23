/*
 * Immutable value that pairs a filter engine configuration with a sensor-collection switch, with
 * equality, hashing and text built from both fields.
 */
package app.sensor;

import app.events.FilterEngineConfiguration;
import kotlin.jvm.internal.Intrinsics;

public final class FilterEngineConfigParams {
    public final FilterEngineConfiguration filterEngineConfig;
    public final boolean enableSensorCollection;

    public FilterEngineConfigParams(FilterEngineConfiguration filterEngineConfiguration, boolean enableSensorCollection) {
        this.filterEngineConfig = filterEngineConfiguration;
        this.enableSensorCollection = enableSensorCollection;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FilterEngineConfigParams)) {
            return false;
        }
        FilterEngineConfigParams filterEngineConfigParams = (FilterEngineConfigParams) obj;
        // areEqual tolerates a null config on either side, and the boolean is compared only after
        // the configs match.
        if (!Intrinsics.areEqual(this.filterEngineConfig, filterEngineConfigParams.filterEngineConfig)) {
            return false;
        }
        return this.enableSensorCollection == filterEngineConfigParams.enableSensorCollection;
    }

    @Override
    public final int hashCode() {
        // Worked example: a config hashing to 2 with collection on gives 2 * 31 +
        // Boolean.hashCode(true) = 62 + 1231 = 1293.
        return Boolean.hashCode(this.enableSensorCollection) + this.filterEngineConfig.hashCode() * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("FilterEngineConfigParams(filterEngineConfig=");
        sb.append(this.filterEngineConfig);
        sb.append(", enableSensorCollection=");
        // Prints as FilterEngineConfigParams(filterEngineConfig=..., enableSensorCollection=true).
        return sb.append(this.enableSensorCollection).append(')').toString();
    }
}
