package app.sensor;

import app.events.CollectorRequest;

/**
 * Builds a NotificationConfiguration for a collector request.
 */
public interface CollectorFactory2 {
    NotificationConfiguration create(final CollectorRequest informer);
}
