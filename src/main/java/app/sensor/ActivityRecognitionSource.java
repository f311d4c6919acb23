/*
 * Declares three flow factories: one takes a delay, one an enabled flag, one an interval.
 */
package app.sensor;

import kotlinx.coroutines.flow.Flow;

public interface ActivityRecognitionSource {
    Flow observeDelay(long millis);

    Flow observeEnabled(boolean isEnabled);

    Flow observeInterval(long millis);
}
