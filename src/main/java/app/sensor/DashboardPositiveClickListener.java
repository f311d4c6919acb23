package app.sensor;

import kotlinx.coroutines.flow.Flow;

/**
 * Read side of the debug info store: the stream of event strings and the stream of the key/value
 * state.
 */
public interface DashboardPositiveClickListener {
    Flow events();

    Flow getState();
}
