package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.NetworkType;

/**
 * Returns the current network type without suspending.
 */
public interface SessionSource {
  NetworkType currentNetworkType();
}
