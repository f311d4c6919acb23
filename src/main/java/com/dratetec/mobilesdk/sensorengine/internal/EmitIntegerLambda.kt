/*
 * Builds a suspend block that emits one fixed integer to a collector.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import kotlinx.coroutines.flow.FlowCollector

private fun counter(collector: FlowCollector<Int>, value: Int): suspend () -> Unit = {
    collector.emit(value)
}
