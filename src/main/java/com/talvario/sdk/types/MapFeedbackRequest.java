/*
 * Carries a user's correction of one map event: the drive, the event type, a suggested speed
 * limit, its unit flag, a comment, and the camera and marker on the map.
 */
package com.talvario.sdk.types;

/** The user's feedback on an event of a trip's map. */
public class MapFeedbackRequest {
    public String driveId;
    public MapEventType eventType;
    public double speedLimit;
    /**
     * Flags the unit of speedLimit; the value itself is stored unconverted.
     */
    public boolean miles;
    public String comment;
    public MapFeedbackCamera camera;
    public MapFeedbackMarker marker;

    public MapFeedbackRequest(String driveId, MapEventType eventType, double speedLimit, boolean miles, String comment,
                              MapFeedbackCamera camera, MapFeedbackMarker marker) {
        this.driveId = driveId;
        this.eventType = eventType;
        this.speedLimit = speedLimit;
        this.miles = miles;
        this.comment = comment;
        this.camera = camera;
        this.marker = marker;
    }
}
