package com.dratetec.mobilesdk.sensorengine.internal.collectors.model;

import state.CollectorState;

/**
 * Pairs a raw timestamp with a separately settable processed timestamp.
 */
public interface UnprocessedTimestampData {
    CollectorState getState();

    long getTimestamp();

    void setTimestamp(long timestamp);

    long getProcessedTimestamp();

    void setProcessedTimestamp(long timestamp);
}
