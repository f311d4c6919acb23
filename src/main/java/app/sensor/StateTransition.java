/*
 * Describes one state transition as a value: the new state, an optional reason and an
 * UploaderSchedulerTrigger, with equality, hashing and text over all three.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.UploaderSchedulerTrigger;

public final class StateTransition {
    public final NamedValue newState;
    public final UploaderSchedulerTrigger uploaderSchedulerTrigger;
    public final String transitionReason;

    public StateTransition(NamedValue newState, String transitionReason, UploaderSchedulerTrigger uploaderSchedulerTrigger) {
        SensorHelpers.checkParameterNotNull(newState, "newState");
        SensorHelpers.checkParameterNotNull(uploaderSchedulerTrigger, "uploaderSchedulerTrigger");
        this.newState = newState;
        // The reason is the only field not null-checked, so it may be null; equals and hashCode
        // both handle that case.
        this.transitionReason = transitionReason;
        this.uploaderSchedulerTrigger = uploaderSchedulerTrigger;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StateTransition)) {
            return false;
        }
        StateTransition other = (StateTransition) obj;
        NamedValue otherState = other.newState;
        if (!SensorHelpers.equalsNullable(this.newState, otherState)) {
            return false;
        }
        if (!SensorHelpers.equalsNullable(this.transitionReason, other.transitionReason)) {
            return false;
        }
        // The trigger is compared by reference, so two transitions match only when they hold the
        // same trigger instance, as with enum constants.
        return this.uploaderSchedulerTrigger == other.uploaderSchedulerTrigger;
    }

    @Override
    public final int hashCode() {
        // A null reason adds 0, so a transition with a null reason and one whose reason hashes to
        // 0 hash alike but still differ under equals.
        int result = (this.newState.hashCode() * 31 + (this.transitionReason == null ? 0 : this.transitionReason.hashCode())) * 31;
        return this.uploaderSchedulerTrigger.hashCode() + result;
    }

    public final String toString() {
        return "StateTransition(newState=" + this.newState + ", transitionReason=" + this.transitionReason + ", uploaderSchedulerTrigger=" + this.uploaderSchedulerTrigger + ")";
    }
}
