package com.talvario.sdk.types;

import java.util.ArrayList;
import java.util.List;

/** The user's trips, newest first, and the tag they were recorded with. */
public class TripList {
    public List<ProcessedTripSummary> trips = new ArrayList<>();
    public String tagMacAddress;

    public TripList() {
    }

    public TripList(List<ProcessedTripSummary> trips, String tagMacAddress) {
        this.trips = trips;
        this.tagMacAddress = tagMacAddress;
    }
}
