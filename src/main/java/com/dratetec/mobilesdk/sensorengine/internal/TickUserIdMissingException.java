/*
 * Checked exception with a fixed message for a tick upload whose user id is missing.
 */
package com.dratetec.mobilesdk.sensorengine.internal;

public final class TickUserIdMissingException extends Exception {
    public TickUserIdMissingException() {
        super("Tick upload failed with user id missing");
    }
}
