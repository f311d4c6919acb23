/*
 * Stateless configuration: every instance equals every other, hashCode always returns
 * Boolean.hashCode(false), and toString reports recordBicycleTrips=false as a constant, since the
 * class holds no fields of its own.
 */
package app.sensor;

public final class UserActivityTransitionTupleConfiguration extends TupleConfiguration {

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof UserActivityTransitionTupleConfiguration)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        boolean recordBicycleTrips = false;
        int result = Boolean.hashCode(recordBicycleTrips);
        return result;
    }

    @Override
    public final String toString() {
        return "UserActivityTransitionTupleConfiguration(recordBicycleTrips=" + false + ')';
    }
}
