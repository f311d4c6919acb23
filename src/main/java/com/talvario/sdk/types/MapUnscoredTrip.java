package com.talvario.sdk.types;

import java.util.ArrayList;
import java.util.List;

/** The map data of a trip not yet scored: the recorded locations only. */
public class MapUnscoredTrip extends MapTrip {
    public List<SimpleLocation> locations = new ArrayList<>();

    public MapUnscoredTrip() {
    }
}
