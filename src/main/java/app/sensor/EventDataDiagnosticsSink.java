/*
 * Records external diagnostic events into the sensor engine database. Each event is mapped to
 * EventData, encoded, and inserted as a one-element batch through the event DAO.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.EventData;
import com.dratetec.mobilesdk.sensorengine.internal.database.SensorEngineDatabase;

import app.events.ExternalDiagnosticEvent;
import app.events.ExternalEventRecorder;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class EventDataDiagnosticsSink implements ExternalEventRecorder {
    public final EventDataMapper eventDataBuilder;
    public final Converter encoder;
    public final SensorEngineDatabase database;

    public EventDataDiagnosticsSink(EventDataMapper eventDataBuilder, Converter encoder, SensorEngineDatabase database) {
        Intrinsics.checkNotNullParameter(eventDataBuilder, "eventDataBuilder");
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(database, "database");
        this.eventDataBuilder = eventDataBuilder;
        this.encoder = encoder;
        this.database = database;
    }

    @Override
    public final Object record(ExternalDiagnosticEvent externalDiagnosticEvent, Continuation continuation) {
        try {
            // Encoding happens before the insert, so the row is stored in its encoded form.
            EventData[] eventDataArr = new EventData[1];
            eventDataArr[0] = this.eventDataBuilder.toEventData(externalDiagnosticEvent);
            eventDataArr[0].encode(this.encoder);
            this.database.eventDao().insert(eventDataArr);
        } catch (Throwable th) {
            // Any throwable from mapping, encoding or inserting is logged with this tag and
            // swallowed. The caller always receives Unit and never sees the failure, and a failed
            // event is not retried.
            FlowUtils.logError(LoggerFacade.instance, "EventDataExternalDiagnosticsSink", "Failed to process external diagnostic event", null, th, 4);
        }
        return kotlin.Unit.INSTANCE;
    }
}
