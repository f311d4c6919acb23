package com.talvario.drivewell.util;

import com.talvario.drivewell.managers.MetricType;

import java.util.ArrayList;
import java.util.List;

/**
 * Which single kinds of event make up a screen's EVENTS total (the event-count metrics it shows).
 */
public class EventConfiguration {
    private final List<MetricType> eventMetrics;

    public EventConfiguration(List<MetricType> eventMetrics) {
        this.eventMetrics = new ArrayList<>(eventMetrics);
    }

    public List<MetricType> getEventMetrics() {
        return new ArrayList<>(eventMetrics);
    }
}
