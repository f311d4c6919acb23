package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.ConfiguredState
import app.sensor.WifiScanListTupleCollector
import app.sensor.WifiScanListTupleConfiguration
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.WifiScanListTuple
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits one Wi-Fi scan list tuple for each state that changes the driving flag, built from the
 * device's latest scan results.
 */
internal class ScanTupleCollector(
    private val owner: WifiScanListTupleCollector,
    private val configuration: WifiScanListTupleConfiguration,
    completion: Continuation<*>?,
) : suspend (FlowCollector<WifiScanListTuple>, ConfiguredState) -> Unit {
    override suspend fun invoke(collector: FlowCollector<WifiScanListTuple>, state: ConfiguredState) {
        val scanResults = owner.wifiStateSource.getScanResults()
        // The configuration carries no limit, so every scan result is a candidate.
        collector.emit(
            WifiScanListTupleCollector.buildScanTuple(owner, scanResults, owner.wifiStateSource.getWifiInfo(), scanResults.size)
        )
    }
}
