package app.work.state

import app.sensor.TimedValue

/** The filter-engine clock, which counts in microseconds, as epoch milliseconds. */
fun encodeState(filterEngineTimeProvider: TimedValue): Long =
    filterEngineTimeProvider.timestamp / 1_000L
