package app.events;

import com.dratetec.mobilesdk.sensorengineinterface.internal.SensorEngineListener;

/**
 * Registration only; this interface gives no way to remove a listener.
 */
public interface ListenerRegistry
{
    void register(SensorEngineListener listener);
}
