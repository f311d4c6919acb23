package com.talvario.sdk;

import com.talvario.sdk.tuple.Location;

/**
 * Holds trip and connection count information for a tag.
 */
@Deprecated
public class TagTrip implements Cloneable {

    public TagTrip(String tagMacAddress, int tripCount, int tagConnectionCount) {
        this.tagMacAddress = tagMacAddress;
        this.tripCount = tripCount;
        this.tagConnectionCount = tagConnectionCount;
    }

    /**
     * The MAC address of the tag associated with this trip.
     */
    public final String tagMacAddress;

    /**
     * The trip count of the associated tag.
     */
    public final int tripCount;

    /**
     * The connection count of the associated tag.
     */
    public int tagConnectionCount;
    
    /**
     * Not included in toString.
     */
    private Location location;

    @Override
    public String toString() {
        return "[" +
                "tripCount=" + tripCount +
                ", tagConnectionCount=" + tagConnectionCount +
                ", tagMacAddress='" + tagMacAddress + '\'' +
                ']';
    }

    @Override
    public TagTrip clone() {
        // The copy gets its own Location clone so changes to one don't reach the other. A null
        // location stays null in the copy.
        TagTrip copy = new TagTrip(tagMacAddress, tripCount, tagConnectionCount);

        if (location != null) {
            copy.location = location.clone();
        }

        return copy;
    }
}
