package app.events;

import kotlinx.coroutines.flow.h_2;

/**
 * setActive is an immediate call. observeActive returns an h_2 stream.
 */
public interface EngineStatus
{
    void setActive(boolean active);
    h_2 observeActive();
}
