/*
 * Immutable value describing one recording state: its name, the collector and processor
 * configuration sets, the parameters it was built from, three mode flags and a function giving the
 * next state. Equality and hashing cover every field, so two states built from equal parts compare
 * equal. toString prints every field except nextState on a single line.
 */
package app.sensor;

import java.util.Set;

public final class ConfiguredState {
    public final String name;
    public final Set collectorConfigurations;
    public final Set processorConfigurations;
    public final StateConfigParams stateConfigParams;
    public final boolean isDriving;
    public final boolean isWakeful;
    public final boolean isForeground;
    /**
     * Function used to decide the following state; it takes part in equals and hashCode but is
     * left out of toString.
     */
    public final kotlin.jvm.functions.Function1 nextState;

    /**
     * Only the four reference parameters other than name are null-checked, so name may be null,
     * and hashCode allows for that.
     */
    public ConfiguredState(String name, Set collectorConfigurations, Set processorConfigurations, StateConfigParams stateConfigParams, boolean isDriving, boolean isWakeful, boolean isForeground, kotlin.jvm.functions.Function1 nextState) {
        SensorHelpers.checkParameterNotNull(collectorConfigurations, "collectorConfigurations");
        SensorHelpers.checkParameterNotNull(processorConfigurations, "processorConfigurations");
        SensorHelpers.checkParameterNotNull(stateConfigParams, "stateConfigParams");
        SensorHelpers.checkParameterNotNull(nextState, "nextState");

        this.name = name;
        this.collectorConfigurations = collectorConfigurations;
        this.processorConfigurations = processorConfigurations;
        this.stateConfigParams = stateConfigParams;
        this.isDriving = isDriving;
        this.isWakeful = isWakeful;
        this.isForeground = isForeground;
        this.nextState = nextState;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;

        if (!(obj instanceof ConfiguredState)) return false;

        ConfiguredState other = (ConfiguredState) obj;

        // Fields are compared in declaration order, returning false at the first mismatch; the
        // three flags are compared directly as primitives.
        if (!SensorHelpers.equalsNullable(this.name, other.name)) return false;
        if (!SensorHelpers.equalsNullable(this.collectorConfigurations, other.collectorConfigurations)) return false;
        if (!SensorHelpers.equalsNullable(this.processorConfigurations, other.processorConfigurations)) return false;
        if (!SensorHelpers.equalsNullable(this.stateConfigParams, other.stateConfigParams)) return false;
        if (this.isDriving != other.isDriving) return false;
        if (this.isWakeful != other.isWakeful) return false;
        if (this.isForeground != other.isForeground) return false;
        return SensorHelpers.equalsNullable(this.nextState, other.nextState);
    }

    @Override
    public final int hashCode() {
        // Each field's hash is added and then multiplied by 31; the booleans are mixed in with
        // Boolean.hashCode. Any field added to equals must be added here too, or equal states could hash
        // differently.
        int hash = (this.name == null ? 0 : this.name.hashCode()) * 31;
        hash = (hash + this.collectorConfigurations.hashCode()) * 31;
        hash = (hash + this.processorConfigurations.hashCode()) * 31;
        hash = (hash + this.stateConfigParams.hashCode()) * 31;
        hash = (hash + Boolean.hashCode(this.isDriving)) * 31;
        hash = (hash + Boolean.hashCode(this.isWakeful)) * 31;
        hash = (hash + Boolean.hashCode(this.isForeground)) * 31;
        // nextState's hash is added after the last multiply, so it is the only term not scaled by
        // 31.
        return this.nextState.hashCode() + hash;
    }

    @Override
    public final String toString() {
        String string = "ConfiguredState(\n        |stateName=" + this.name + ",\n        |collectorConfigurations=" + this.collectorConfigurations + ",\n        |processorConfigurations=" + this.processorConfigurations + ",\n        |stateConfigParams=" + this.stateConfigParams + ", isDriving=" + this.isDriving + ",\n        |isWakeful=" + this.isWakeful + ",\n        |isForeground=" + this.isForeground + "\n        |)\n    ";
        // trimMargin strips each line up to its '|' and drops the blank last line, then the
        // newlines are removed, giving for example
        // ConfiguredState(stateName=X,collectorConfigurations=[],...,isForeground=false).
        return kotlin.text.StringsKt.trimMargin(string, "|").replace("\n", "");
    }
}
