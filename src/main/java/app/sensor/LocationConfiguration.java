/*
 * Fixed location request settings. Hertz, priority, fastest rate and max-wait rate come from the
 * constructor or its defaults. GPS is always on, the network and passive providers are always off,
 * and both distance values are always zero. The getters expose these values to the
 * LocationSettings contract. equals, hashCode and toString cover the stored values plus the
 * constants, so two instances can differ only in the four numbers.
 */
package app.sensor;


public final class LocationConfiguration extends LocationSettings {
    public final double hertz;
    public final int priority;
    public final double fastestHz;
    public final double maxWaitHz;
    public final boolean gpsProviderEnabled;

    // Bits of flags select the default value for the matching argument.
    public LocationConfiguration(double hertz, int priority, double fastestHz, double maxWaitHz, int flags) {
        // With flags 5 (bits 1 and 4), hertz becomes 1.11111 and fastestHz becomes 0.0, while
        // priority and maxWaitHz keep the passed values. Flags 0 keeps all four arguments.
        this.hertz = (flags & 1) != 0 ? 1.11111 : hertz;
        this.priority = (flags & 2) != 0 ? 100 : priority;
        this.fastestHz = (flags & 4) != 0 ? 0.0 : fastestHz;
        this.maxWaitHz = (flags & 0x10) != 0 ? 1.0 : maxWaitHz;
        this.gpsProviderEnabled = true;
    }

    @Override
    public final double getHertz() {
        return this.hertz;
    }

    @Override
    public final int getPriority() {
        return this.priority;
    }

    @Override
    public final double getFastestHz() {
        return this.fastestHz;
    }

    @Override
    public final float getMinDistanceMeters() {
        return 0.0f;
    }

    @Override
    public final boolean isGpsProviderEnabled() {
        return this.gpsProviderEnabled;
    }

    @Override
    public final boolean isNetworkProviderEnabled() {
        return false;
    }

    @Override
    public final double getMaxWaitHz() {
        return this.maxWaitHz;
    }

    @Override
    public final boolean isPassiveProviderEnabled() {
        return false;
    }

    @Override
    public final float getSmallestDisplacementMeters() {
        return 0.0f;
    }

    @Override
    public final int hashCode() {
        // Mixes the fields with multiplier 31 in the same order toString lists them, with the
        // constant distances and provider flags at fixed positions. Instances equal under equals
        // therefore hash alike.
        int hertzHash = Double.hashCode(this.hertz) * 31;
        int priorityHash = (hertzHash + Integer.hashCode(this.priority)) * 31;
        int smallestDisplacementMetersHash = ((priorityHash + Double.hashCode(this.fastestHz)) * 31 + Float.hashCode(0.0f)) * 31;
        int passiveProviderEnabledHash = ((((smallestDisplacementMetersHash + Double.hashCode(this.maxWaitHz)) * 31 + Boolean.hashCode(this.gpsProviderEnabled)) * 31 + Boolean.hashCode(false)) * 31 + Boolean.hashCode(false)) * 31;
        return Float.hashCode(0.0f) + passiveProviderEnabledHash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("LocationConfiguration(hertz=");
        sb.append(this.hertz);
        sb.append(", priority=");
        sb.append(this.priority);
        sb.append(", fastestHz=");
        sb.append(this.fastestHz);
        // The constant fields are written as literals, in the same order hashCode mixes them.
        sb.append(", smallestDisplacementMeters=0.0, maxWaitHz=");
        sb.append(this.maxWaitHz);
        sb.append(", gpsProviderEnabled=");
        return sb.append(this.gpsProviderEnabled).append(", networkProviderEnabled=false, passiveProviderEnabled=false, minDistanceMeters=0.0)").toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LocationConfiguration)) return false;
        LocationConfiguration config = (LocationConfiguration) other;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // Double.hashCode; a plain == comparison would not.
        if (Double.compare(this.hertz, config.hertz) != 0) return false;
        if (this.priority != config.priority) return false;
        if (Double.compare(this.fastestHz, config.fastestHz) != 0) return false;
        if (Float.compare(0.0f, 0.0f) != 0) return false;
        if (Double.compare(this.maxWaitHz, config.maxWaitHz) != 0) return false;
        if (this.gpsProviderEnabled != config.gpsProviderEnabled) return false;
        return Float.compare(0.0f, 0.0f) == 0;
    }
}
