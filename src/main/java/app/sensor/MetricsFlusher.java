/*
 * Logs a metrics map at info level. It adds the flush timestamp under flush_timestamp and converts
 * every value to its string form, keeping insertion order.
 */
package app.sensor;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;

public final class MetricsFlusher implements EventRecorder {
    public MetricsFlusher() {
    }

    @Override
    public final void recordEvent(long timestamp, Map metrics) {
        SensorHelpers.parameterNotNull(metrics, "metrics");
        // MapsKt.plus lets the added flush_timestamp entry replace any existing metric of that
        // name.
        Map merged = kotlin.collections.MapsKt.plus(metrics, SensorHelpers.toSingletonMap(new Pair<>("flush_timestamp", Long.valueOf(timestamp))));
        Map stringMetrics = new LinkedHashMap<>(SensorHelpers.expandCapacity(merged.size()));
        for (Map.Entry entry : (Set<Map.Entry>) merged.entrySet()) {
            // toString is called on each value, so a null metric value throws
            // NullPointerException.
            stringMetrics.put(entry.getKey(), entry.getValue().toString());
        }
        Logger.info(MetricsFlusher.class.getSimpleName(), "Flushing Metrics", stringMetrics, null);
    }
}
