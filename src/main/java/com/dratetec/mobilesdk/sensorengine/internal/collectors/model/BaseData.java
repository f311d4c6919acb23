package com.dratetec.mobilesdk.sensorengine.internal.collectors.model;

/**
 * Common base of every record that flows through the engine's pipeline: sensor samples, state
 * records, collector markers and tuples. It carries no data of its own; the marker interfaces
 * beside it (Persisted, PersistsState, StateAffecting, ...) say how a record is handled.
 */
public abstract class BaseData {
}
