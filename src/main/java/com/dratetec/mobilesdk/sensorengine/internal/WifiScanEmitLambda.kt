/*
 * Builds one Wi-Fi scan tuple from the captured scan results plus the current connection info,
 * then emits it to the collector.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import android.net.wifi.ScanResult
import app.sensor.WifiScanCollector
import app.sensor.WifiScanListTupleConfiguration
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.WifiScanListTuple
import kotlinx.coroutines.flow.FlowCollector

class WifiScanEmitLambda(
    private val collector: FlowCollector<WifiScanListTuple>,
    private val wifiSource: WifiScanCollector ,
    private val scanResults: List<ScanResult>,
    private val filter: WifiScanListTupleConfiguration
) : suspend () -> Unit {
    override suspend fun invoke() {
        // Read at invocation rather than construction, so the tuple reflects the connection at
        // emit time.
        val mWifiInfo = wifiSource.wifiInfoSource.current()
        val tuple = WifiScanCollector.buildScanTuple(wifiSource, scanResults, mWifiInfo)
        collector.emit(tuple)
    }
}
