/*
 * Exposes a timestamp in milliseconds together with a list of IntervalSource events.
 */
package app.sensor;

import java.util.List;

public interface EventSource3 {

   long getTimestampMs();

   List<IntervalSource> getEvents();
}
