package com.dratetec.mobilesdk.sensorengine.internal.collectors.model;

/**
 * Base of the records that are not raw sensor samples (events, infractions, states, state
 * timeouts).
 */
public abstract class SignificantData extends BaseData {
}
