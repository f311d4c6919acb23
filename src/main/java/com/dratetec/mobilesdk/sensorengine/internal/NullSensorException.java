/*
 * Checked exception whose message embeds the sensor id, e.g. 3 gives "Sensor 3 returned null".
 */
package com.dratetec.mobilesdk.sensorengine.internal;

public final class NullSensorException extends Exception {
    public NullSensorException(int sensorId) {
        super("Sensor " + sensorId + " returned null");
    }
}
