/*
 * Checked exception with a fixed message about a heartbeat upload that has no device ID.
 */
package com.dratetec.mobilesdk.sensorengine.internal;

public final class HeartbeatDeviceIdException extends Exception {
    public HeartbeatDeviceIdException() {
        super("Heartbeat upload failed - missing device ID");
    }
}
