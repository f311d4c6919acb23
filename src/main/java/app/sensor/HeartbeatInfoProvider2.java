/*
 * Supplies the additional-info block that goes with heartbeat data.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.HeartbeatData;

public interface HeartbeatInfoProvider2 {
    public abstract HeartbeatData.HeartbeatAdditionalInfo getAdditionalInfo();
}
