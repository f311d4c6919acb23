package com.dratetec.mobilesdk.sensorengine.internal

import android.hardware.SensorEvent
import sensor.TMSensorListener2

/**
 * Records each [SensorEvent] through the sink of [holder], then passes it on to [next] and returns
 * its result.
 */
class SensorEventForwarder(val holder: TMSensorListener2, val next: (SensorEvent) -> Any?) {
    operator fun invoke(event: SensorEvent): Any? {
        with(holder) {
            // Recording runs first, so an exception here keeps next from seeing the event.
            recorderSink.record(converter.convert(event))
        }
        return next(event)
    }
}
