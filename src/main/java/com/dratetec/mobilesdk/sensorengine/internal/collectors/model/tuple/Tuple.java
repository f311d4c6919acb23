package com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple;

/**
 * A record that is written to the filter engine. Every tuple but LocationTuple is also Labeled,
 * which gives the name it is inserted under.
 */
public interface Tuple {
}
