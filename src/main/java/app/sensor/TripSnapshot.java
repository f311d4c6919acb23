/*
 * Read-only view of a trip's events, segments, location fix and completion.
 */
package app.sensor;

import java.util.List;

public interface TripSnapshot {
   int getEventCount();

   LocationFix getSettings();

   List<RequestIdentifiable> getSegments();

   int getSegmentCount();

   boolean isComplete();
}
