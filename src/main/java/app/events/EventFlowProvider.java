package app.events;

import kotlinx.coroutines.flow.h_2;

/**
 * A single-method view of the event stream, with the same signature as
 * EngineController.observeEvents.
 */
public interface EventFlowProvider
{
    h_2 observeEvents();
}
