package app.events;

import kotlinx.coroutines.flow.h_2;

/**
 * A single-method view that exposes only the status stream, with the same signature as
 * SensorStatusSource.observeStatus.
 */
public interface StatusFlowProvider
{
    h_2 observeStatus();
}
