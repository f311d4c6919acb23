package com.talvario.sdk.types;

import java.util.ArrayList;
import java.util.List;

/** The map data of a trip: its bounding box and the points of its route. */
public class MapTrip {
    public String driveId;
    public BoundingBox boundingBox;
    public List<LatLng> points = new ArrayList<>();

    public MapTrip() {
    }
}
