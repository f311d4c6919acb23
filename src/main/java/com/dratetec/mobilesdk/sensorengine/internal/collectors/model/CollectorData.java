package com.dratetec.mobilesdk.sensorengine.internal.collectors.model;

/**
 * Marks a record that only concerns the collectors themselves and is not persisted.
 */
public interface CollectorData {
}
