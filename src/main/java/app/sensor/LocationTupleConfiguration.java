/*
 * Describes a fixed location request: 1 Hz, priority 100 and a 1 Hz maximum wait, with GPS always
 * on. Only the network and passive providers vary, and they are read from a bit mask. Fastest
 * rate, smallest displacement and minimum distance are constant zeros, and equality, hashing and
 * the text form all follow the same field order.
 */
package app.sensor;


public final class LocationTupleConfiguration extends LocationSettings {
    public final double hertz;
    public final int priority;
    public final double maxWaitHz;
    public final boolean gpsProviderEnabled;
    public final boolean networkProviderEnabled;
    public final boolean passiveProviderEnabled;

    // Bits 0x40 and 0x80 of the mask enable the network and passive providers.
    public LocationTupleConfiguration(int collectAll) {
        // Example: a mask of 192 enables both providers, 64 only network and 128 only passive; all
        // other bits are ignored.
        boolean usingNetwork = (collectAll & 64) != 0;
        boolean usingPassive = (collectAll & 128) != 0;
        // These four values never depend on the mask, so two instances can differ only in their
        // network and passive flags.
        this.hertz = 1.0;
        this.priority = 100;
        this.maxWaitHz = 1.0;
        this.gpsProviderEnabled = true;
        this.networkProviderEnabled = usingNetwork;
        this.passiveProviderEnabled = usingPassive;
    }

    @Override 
    public double getHertz() { 
        return this.hertz; 
    }
    @Override 
    public int getPriority() { 
        return this.priority; 
    }
    /**
     * A constant, not a field; equals and hashCode fold the same constant in.
     */
    @Override 
    public double getFastestHz() { 
        return 0.0; 
    }
    @Override 
    public float getSmallestDisplacementMeters() { 
        return 0.0f; 
    }
    @Override 
    public double getMaxWaitHz() { 
        return this.maxWaitHz; 
    }
    @Override 
    public boolean isGpsProviderEnabled() { 
        return this.gpsProviderEnabled; 
    }
    @Override 
    public boolean isNetworkProviderEnabled() { 
        return this.networkProviderEnabled; 
    }
    @Override 
    public boolean isPassiveProviderEnabled() { 
        return this.passiveProviderEnabled; 
    }
    @Override 
    public float getMinDistanceMeters() { 
        return 0.0f; 
    }

    @Override 
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof LocationTupleConfiguration)) return false;
        LocationTupleConfiguration other = (LocationTupleConfiguration) obj;
        // The comparisons of literal zeros are always true. Double.compare and Float.compare treat
        // NaN as equal to itself and 0.0 as unequal to -0.0, which matches the hashCode helpers.
        return Double.compare(this.hertz, other.hertz) == 0 &&
                this.priority == other.priority &&
                Double.compare(0.0, 0.0) == 0 &&
                Float.compare(0.0f, 0.0f) == 0 &&
                Double.compare(this.maxWaitHz, other.maxWaitHz) == 0 &&
                this.gpsProviderEnabled == other.gpsProviderEnabled &&
                this.networkProviderEnabled == other.networkProviderEnabled &&
                this.passiveProviderEnabled == other.passiveProviderEnabled &&
                Float.compare(0.0f, 0.0f) == 0;
    }

    @Override 
    public int hashCode() {
        // A standard 31-multiplier fold over the same fields and constants as equals, in the same
        // order; int overflow simply wraps.
        int res = Double.hashCode(this.hertz) * 31;
        int result2 = (((res + Integer.hashCode(this.priority)) * 31 + Double.hashCode(0.0)) * 31 + Float.hashCode(0.0f)) * 31;
        int result3 = ((((result2 + Double.hashCode(this.maxWaitHz)) * 31 + Boolean.hashCode(this.gpsProviderEnabled)) * 31 + Boolean.hashCode(this.networkProviderEnabled)) * 31 + Boolean.hashCode(this.passiveProviderEnabled)) * 31;
        return Float.hashCode(0.0f) + result3;
    }

    @Override 
    public String toString() {
        // Constant fields appear as literal text, so the output has the same shape as it would for
        // stored fields.
        StringBuilder sb = new StringBuilder("LocationTupleConfiguration(hertz=");
        sb.append(this.hertz);
        sb.append(", priority=");
        sb.append(this.priority);
        sb.append(", fastestHz=0.0, smallestDisplacementMeters=0.0, maxWaitHz=");
        sb.append(this.maxWaitHz);
        sb.append(", gpsProviderEnabled=");
        sb.append(this.gpsProviderEnabled);
        sb.append(", networkProviderEnabled=");
        sb.append(this.networkProviderEnabled);
        sb.append(", passiveProviderEnabled=");
        return sb.append(this.passiveProviderEnabled).append(", minDistanceMeters=0.0)").toString();
    }
}
