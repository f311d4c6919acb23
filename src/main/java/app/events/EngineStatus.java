/*
 * Writes an active flag and exposes it for observation as a raw Flow.
 */
package app.events;

import kotlinx.coroutines.flow.Flow;

public interface EngineStatus
{
    void setActive(boolean active);
    Flow observeActive();
}
