package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.SessionData;

/**
 * Returns SessionData without suspending.
 */
public interface SessionSource {
  SessionData getSession();
}
