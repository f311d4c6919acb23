/*
 * Accepts a DrivingState to register; the interface offers no removal.
 */
package app.events;

import com.dratetec.mobilesdk.sensorengineinterface.internal.DrivingState;

public interface ListenerRegistry
{
    void register(DrivingState listener);
}
