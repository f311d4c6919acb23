/*
 * Joins the foreground-service running flag with the mapped service state into ServiceStateTuple
 * records, then logs each record and writes it. Through combine, nothing is written until both
 * flows have emitted; after that, each new value of either flow is paired with the latest value of
 * the other.
 */
package com.talvario.sdk.internal.udd.fgs.diag

import com.talvario.mobilesdk.fgs.tminternal.CmtFgsManager
import com.talvario.sdk.CLog
import com.talvario.sdk.internal.tuplewriter.TupleWriter
import com.talvario.sdk.internal.udd.fgs.ServiceStateMapper
import com.talvario.sdk.tuple.ServiceStateTuple
import com.talvario.sdk.types.ServiceState
import com.talvario.sdk.util.BatteryOptimizationUtils
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach

internal class ServiceStateReporter(
    private val tupleWriter: TupleWriter,
    private val serviceStateMapper: ServiceStateMapper,
    private val cmtFgsManager: CmtFgsManager,
) {
    interface Factory {
        fun create(fgsManager: CmtFgsManager): ServiceStateReporter
    }

    private fun logState(tuple: ServiceStateTuple) {
        CLog.i(TAG, "serviceState=${tuple.state} isForeground=${tuple.isForeground} " +
            "appImportance=${tuple.appImportance}")
    }

    /**
     * App importance is read again for every tuple. If it is null, the !! throws
     * NullPointerException and run ends with that exception.
     */
    private fun asTuple(isRunning: Boolean, state: ServiceState) =
        ServiceStateTuple(isRunning, state, BatteryOptimizationUtils.getAppImportance()!!)

    /**
     * Because logging runs in onEach, each tuple is logged before the tuple writer records it.
     */
    suspend fun run(): Unit =
        cmtFgsManager.isRunning.combine(serviceStateMapper.serviceState, ::asTuple)
            .onEach { logState(it) }
            .collect(
                tupleWriter::record
            )

    companion object {
        private const val TAG = "ServiceStateReporter"
    }
}
