package app.sensor;

public final class LocationHolder implements StateHolder3 {
    /**
     * Holds null until setState is first called.
     */
    public LocationFix state;

    @Override // app.sensor.StateHolder3
    public final LocationFix getState() {
        return this.state;
    }

    @Override // app.sensor.StateHolder3
    public final void setState(LocationFix locationFix) {
        // A null location is rejected, so once set, the state is never null again.
        SensorHelpers.checkParameterNotNull(locationFix, "location");
        this.state = locationFix;
    }
}
