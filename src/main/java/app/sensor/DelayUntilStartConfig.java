/*
 * Immutable value that pairs a required NotStateChangeTuplePredicate with a fixed maximum delay of
 * 2000 ms. It is compared, hashed and printed by both fields.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.NotStateChangeTuplePredicate;

public final class DelayUntilStartConfig {
    public DelayUntilStartConfig(NotStateChangeTuplePredicate notStateChangeTuplePredicate) {
        super();
        // A null predicate is rejected here, so hashCode can call predicate.hashCode() with no
        // null branch.
        SensorHelpers.checkParameterNotNull(notStateChangeTuplePredicate, "predicate");
        // The delay is not a constructor argument and every instance gets 2000 ms, so in practice
        // two instances differ only by predicate.
        this.maxDelayMillis = 2000L;
        this.predicate = notStateChangeTuplePredicate;
    }

    @Override
    public boolean equals(Object object) {
        if(this == object) {
            return true;
        }
        if(!(object instanceof DelayUntilStartConfig)) {
            return false;
        }
        if(this.maxDelayMillis != ((DelayUntilStartConfig)object).maxDelayMillis) {
            return false;
        }
        return SensorHelpers.equalsNullable(this.predicate, ((DelayUntilStartConfig)object).predicate);
    }

    @Override
    public int hashCode() {
        // Computed as the predicate hash plus 31 times the hash of the delay. It uses the same two
        // fields as equals, so equal objects hash alike.
        return this.predicate.hashCode() + Long.hashCode(this.maxDelayMillis) * 0x1F;
    }

    @Override
    public String toString() {
        return "DelayUntilStartConfig(maxDelayMillis=" + this.maxDelayMillis + ", predicate=" + this.predicate + ")";
    }

    public final long maxDelayMillis;
    public final NotStateChangeTuplePredicate predicate;
}
