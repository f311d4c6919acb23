/*
 * Boolean value holder whose equality, hash and string form are based on isLocationRequested
 * alone.
 */
package app.sensor;

public final class LocationRequest2 {
    public final boolean isLocationRequested;

    public LocationRequest2(boolean isLocationRequested) {
        this.isLocationRequested = isLocationRequested;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LocationRequest2)) {
            return false;
        }
        return this.isLocationRequested == ((LocationRequest2) obj).isLocationRequested;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false.
        return Boolean.hashCode(this.isLocationRequested);
    }

    @Override
    public final String toString() {
        // Prints as, for example, LocationRequest(isLocationRequested=true), a name without the 2
        // suffix.
        return app.compose.support.CommonUtils.appendBooleanChar(new StringBuilder("LocationRequest(isLocationRequested="), this.isLocationRequested, ')');
    }
}
