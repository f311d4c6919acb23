package com.dratetec.mobilesdk.sensorengine.internal.collectors.model;

/**
 * Marks a record that is handed to the current state's transition function.
 */
public interface StateAffecting {
}
