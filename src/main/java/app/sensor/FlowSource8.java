/*
 * Declares a source that exposes one Flow through observeFlow.
 */
package app.sensor;

import kotlinx.coroutines.flow.Flow;

public interface FlowSource8 {
    Flow observeFlow();
}
