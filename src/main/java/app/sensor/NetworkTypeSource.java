package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.NetworkType;

/**
 * The type of the mobile network the device is on, UNKNOWN when it cannot be read.
 */
public interface NetworkTypeSource {
    NetworkType getNetworkType();
}
