package com.talvario.sdk.types;

/** Where the map looked when the user sent feedback. */
public class MapFeedbackCamera {
    public double lat;
    public double lon;
    public float zoom;

    public MapFeedbackCamera(double lat, double lon, float zoom) {
        this.lat = lat;
        this.lon = lon;
        this.zoom = zoom;
    }
}
