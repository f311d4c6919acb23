/*
 * Checked exception whose message names the sensor id, e.g. 7 gives "Registration failed for
 * sensor 7".
 */
package com.dratetec.mobilesdk.sensorengine.internal;

public final class SensorRegistrationException extends Exception {
    public SensorRegistrationException(int sensorId) {
        super("Registration failed for sensor " + sensorId);
    }
}
