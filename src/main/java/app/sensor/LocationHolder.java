/*
 * Mutable single-slot holder for the latest LocationFix.
 */
package app.sensor;

public final class LocationHolder implements LocationFixHolder {
    /**
     * Stays null until setState is first called, so getState can return null before then.
     */
    public LocationFix state;

    @Override // app.sensor.LocationFixHolder
    public final LocationFix getState() {
        return this.state;
    }

    @Override // app.sensor.LocationFixHolder
    public final void setState(LocationFix locationFix) {
        SensorHelpers.checkParameterNotNull(locationFix, "location");
        this.state = locationFix;
    }
}
