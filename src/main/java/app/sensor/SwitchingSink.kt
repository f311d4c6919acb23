/*
 * Records diagnostic events through one of three recorders, picked by the last SinkMode given to
 * process and starting with the buffering one. One mutex guards both switching and recording, so
 * no event is recorded while the delegate is being swapped.
 */
package app.sensor

import app.events.ExternalDiagnosticEvent
import app.events.ExternalEventRecorder
import com.dratetec.mobilesdk.sensorengine.internal.SinkMode
import javax.inject.Provider
import kotlinx.coroutines.sync.Mutex

class SwitchingSink(
    private val bufferingSink: Provider<ExternalEventRecorder>,
    private val eventDataSink: Provider<ExternalEventRecorder>,
    private val tickSink: Provider<ExternalEventRecorder>
) : ExternalEventRecorder, SuspendProcessor {
    private val mutex = Mutex()
    private var delegate: ExternalEventRecorder = bufferingSink.get()

    override suspend fun process(element: SinkMode) {
        mutex.lock()
        try {
            val nextSource = when (element) {
                SinkMode.BUFFERING -> bufferingSink
                SinkMode.EVENT_DATA -> eventDataSink
                SinkMode.TICK -> tickSink
            }
            val nextDelegate = nextSource.get()
            (delegate as? SuspendHandler)?.handle(nextDelegate)
            delegate = nextDelegate
        } finally {
            mutex.unlock()
        }
    }

    override suspend fun record(event: ExternalDiagnosticEvent) {
        mutex.lock()
        try {
            delegate.record(event)
        } finally {
            mutex.unlock()
        }
    }
}
