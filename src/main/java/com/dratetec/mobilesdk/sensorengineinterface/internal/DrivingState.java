package com.dratetec.mobilesdk.sensorengineinterface.internal;

/**
 * The driving state that an outside drive detector reports to the engine.
 */
public enum DrivingState {
    DRIVING,
    NOT_DRIVING
}
