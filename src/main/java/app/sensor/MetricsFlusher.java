package app.sensor;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import app.logging.Logger2;
import kotlin.Pair;

public final class MetricsFlusher implements MetricsSink {
    public MetricsFlusher() {
    }

    @Override
    public final void recordEvent(long timestamp, Map metrics) {
        SensorHelpers.parameterNotNull(metrics, "metrics");
        LinkedHashMap merged = kotlin.collections.MapsKt.c0(metrics, SensorHelpers.toSingletonMap(new Pair<>("flush_timestamp", Long.valueOf(timestamp))));
        Map stringMetrics = new LinkedHashMap<>(SensorHelpers.expandCapacity(merged.size()));
        for (Map.Entry entry : (Set<Map.Entry>) merged.entrySet()) {
            stringMetrics.put(entry.getKey(), entry.getValue().toString());
        }
        Logger2.info(MetricsFlusher.class.getSimpleName(), "Flushing Metrics", stringMetrics, null);
    }
}
