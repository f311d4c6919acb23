/*
 * Read-only view of a source: its id, label and description, an active flag and a SessionInfo
 * state.
 */
package app.sensor;

import app.events.SessionInfo;

public interface SensorSource {
    String getId();

    String getLabel();

    boolean isActive();

    SessionInfo getState();

    String getDescription();
}
