package com.talvario.sdk.types;

import java.util.ArrayList;
import java.util.List;

/** The map data of a trip the server has scored: its waypoints and events besides the route. */
public class MapScoredTrip extends MapTrip {
    public List<MapWaypoint> waypoints = new ArrayList<>();
    public List<MapEvent> events = new ArrayList<>();

    public MapScoredTrip() {
    }
}
