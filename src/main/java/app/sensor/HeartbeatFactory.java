/*
 * Declares a builder that makes HeartbeatData from a session state, a sensor record and a string
 * value.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.SessionState;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.HeartbeatData;

public interface HeartbeatFactory {
    HeartbeatData createHeartbeat(SessionState sessionState, SensorRecordBase sensorRecordBase, String value);
}
