/*
 * For each (StartStopTupleData, battery level) pair, this emits the current config tuple and then
 * a StartStopTuple built from that pair. The collector therefore receives two values for every
 * input.
 */
package app.sensor

import app.work.state.EngineHelpers
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.StartStopTuple
import kotlinx.coroutines.flow.FlowCollector

internal class ConfigStartStopEmitter(
    private val upstream: FlowCollector<Any?>,
    private val source: TripStateProvider,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // The cast only checks that value is a Pair. The element types are not verified until
        // first and second are used.
        val startStop = value as Pair<StartStopTupleData, Number>

        // The config is emitted before every start stop tuple.
        upstream.emit(source.configTupleProvider.configTuple)

        val uptime = source.timeProvider.uptime
        // The battery level is truncated by toInt, so 57.9 becomes 57. The offset in milliseconds
        // is divided by 60000 to give minutes, so 3600000 gives 60.
        upstream.emit(
            StartStopTuple(
                tripUuid = startStop.first.driveId,
                recordingLevel = if (startStop.first.isDriving) {
                    StartStopTuple.RecordingLevel.HIGH
                } else {
                    StartStopTuple.RecordingLevel.LOW
                },
                startStopMethod = StartStopTuple.DriveStartStopMethod.AUTOMATIC,
                tripSequenceNum = startStop.first.sessionTripCount,
                engineUptimeMs = uptime,
                batteryLevelPercent = startStop.second.toInt(),
                engineClockTimeMs = EngineHelpers.engineClockMillis(source.filterEngineTimeProvider),
                utcOffsetMinutes = source.timeProvider.getOffsetMillis(source.timeProvider.currentTimeMillis()) / 60_000),
        )
    }
}
