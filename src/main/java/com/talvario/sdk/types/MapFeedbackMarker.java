package com.talvario.sdk.types;

/** The marker the user placed or picked on the map for feedback. */
public class MapFeedbackMarker {
    public double lat;
    public double lon;
    public String title;
    public String snippet;

    public MapFeedbackMarker(double lat, double lon, String title, String snippet) {
        this.lat = lat;
        this.lon = lon;
        this.title = title;
        this.snippet = snippet;
    }
}
