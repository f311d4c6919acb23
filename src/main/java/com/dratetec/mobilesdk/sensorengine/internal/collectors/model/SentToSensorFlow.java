package com.dratetec.mobilesdk.sensorengine.internal.collectors.model;

/**
 * Marks a sample that is also handed to the SensorFlow sink.
 */
public interface SentToSensorFlow {
}
