/*
 * Turns an external diagnostic event into EventData by parsing its JSON string value into a
 * JsonObject and stamping it with the engine clock time at the moment of mapping, alongside the
 * event's own millisecond time.
 */
package app.sensor;

import app.work.state.EngineHelpers;
import app.events.ExternalDiagnosticEvent;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.EventData;

public final class EventDataMapper {
    public final TimedValue filterEngineTimeProvider;
    public final Gson gson;

    public EventDataMapper(final TimedValue filterEngineTimeProvider) {
        super();
        SensorHelpers.checkParameterNotNull(filterEngineTimeProvider, "filterEngineTimeProvider");
        this.filterEngineTimeProvider = filterEngineTimeProvider;
        this.gson = new GsonBuilder().create();
    }

    public final EventData toEventData(final ExternalDiagnosticEvent externalDiagnosticEvent) {
        SensorHelpers.checkParameterNotNull(externalDiagnosticEvent, "event");
        // Gson throws JsonSyntaxException on malformed JSON, and the next check rejects a null
        // parse result, so any failure surfaces as an exception.
        final Object parsed = this.gson.fromJson(externalDiagnosticEvent.value, com.google.gson.JsonObject.class);
        SensorHelpers.checkNotNullMessage(parsed, "fromJson(...)");
        final com.google.gson.JsonObject values = (com.google.gson.JsonObject) parsed;
        // Read on each call, so it records when mapping happened.
        final long readTimestamp = EngineHelpers.engineClockMillis(this.filterEngineTimeProvider);
        final String key = externalDiagnosticEvent.key;
        final long eventMillis = externalDiagnosticEvent.eventMillis;
        final long now = readTimestamp;
        return new EventData(key, values, eventMillis, now, 16);
    }
}
