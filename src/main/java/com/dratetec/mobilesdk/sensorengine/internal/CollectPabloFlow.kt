/*
 * Collects a flow into a PabloSink that pairs the data collector and producer scope with the
 * session's Pablo value.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.PabloDataCollector
import app.sensor.PabloSession
import app.sensor.PabloSink
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow

internal class CollectPabloFlow(
    val collector: PabloDataCollector,
    val flow: Flow<Any?>,
    val channel: ProducerScope<Any?>,
    val session: PabloSession,
) {
    suspend fun run() {
        // Fetched once before collection starts, so every value in this run goes to a sink holding
        // the same returned object.
        val pablo = session.getPablo()

        flow.collect(
            PabloSink(
                collector,
                channel,
                pablo,
            ),
        )
    }
}
