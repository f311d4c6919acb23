/*
 * Holds one sampling rate in hertz as a value whose equality, hash and text rest on that number
 * alone.
 */
package app.sensor;


public final class UserActivityTupleConfiguration extends SamplingConfiguration {
    public final double hertz;

    public UserActivityTupleConfiguration(double hertz) {
        this.hertz = hertz;
    }

    @Override
    public final double getHertz() {
        return this.hertz;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            // Double.compare treats NaN as equal to NaN and tells 0.0 apart from -0.0, matching
            // Double.hashCode, so equal objects always share a hash.
            return (o instanceof UserActivityTupleConfiguration) && Double.compare(this.hertz, ((UserActivityTupleConfiguration) o).hertz) == 0;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Double.hashCode(this.hertz);
    }

    @Override
    public final String toString() {
        return "UserActivityTupleConfiguration(hertz=" + this.hertz + ')';
    }
}
