/*
 * Supplies the on-phone heartbeat features through a single getter.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.HeartbeatData;

public interface HeartbeatFeatureSource {
    HeartbeatData.HeartbeatOnPhoneFeatures getPhoneFeatures();
}
