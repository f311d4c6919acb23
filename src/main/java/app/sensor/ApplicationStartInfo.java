/*
 * Immutable value describing how an app process was started: a required reason and type, an
 * optional intent action and a force-stop flag. equals, hashCode and toString all cover the same
 * four fields, so instances with equal values behave as the same map key.
 */
package app.sensor;

public final class ApplicationStartInfo {
    public final String reason;
    public final String type;
    public final boolean wasForceStopped;
    public final String intentAction;

    public ApplicationStartInfo(String reason,
                                String type,
                                String intentAction,
                                boolean wasForceStopped) {
        // reason and type are rejected here if null, while intentAction may stay null; hashCode
        // relies on reason never being null.
        SensorHelpers.checkParameterNotNull(reason, "reason");
        SensorHelpers.checkParameterNotNull(type, "type");
        this.reason = reason;
        this.type = type;
        this.wasForceStopped = wasForceStopped;
        this.intentAction = intentAction;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ApplicationStartInfo)) return false;
        ApplicationStartInfo info = (ApplicationStartInfo) other;
        if (!SensorHelpers.equalsNullable(this.reason, info.reason)) return false;
        if (!SensorHelpers.equalsNullable(this.type, info.type)) return false;
        if (this.wasForceStopped != info.wasForceStopped) return false;
        return SensorHelpers.equalsNullable(this.intentAction, info.intentAction);
    }

    @Override
    public final int hashCode() {
        int h = this.reason.hashCode();
        // Fields are folded in the order reason, type, flag, action, with a multiply by 31 between
        // them; the flag adds 1231 for true and 1237 for false.
        h = (h * 31 + (this.type == null ? 0 : this.type.hashCode())) * 31;
        h = (h + Boolean.hashCode(wasForceStopped)) * 31;
        String action = this.intentAction;
        return h + (action == null ? 0 : action.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ApplicationStartInfo(reason=");
        sb.append(reason);
        sb.append(", type=");
        sb.append(type);
        sb.append(", wasForceStopped=");
        sb.append(wasForceStopped);
        sb.append(", intentAction=");
        return sb.append(intentAction).append(')').toString();
    }
}
