package com.dratetec.mobilesdk.sensorengine.internal.collectors.model;

/**
 * Marks a record that is written to the engine database.
 */
public interface Persisted {
}
