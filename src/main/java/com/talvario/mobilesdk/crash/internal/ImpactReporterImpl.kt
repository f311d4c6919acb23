/*
 * Reports detected impacts: run collects sensor engine impact data, and each item is uploaded and
 * then followed by a CrashManager refresh; run suspends for as long as that collection lasts.
 */
package com.talvario.mobilesdk.crash.internal

import app.events.SensorEngineImpactData
import app.events.StatusFlowProvider
import com.talvario.mobilesdk.crash.api.crashmanagement.CrashManager
import com.talvario.mobilesdk.util.internal.retryWith
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flatMapLatest

internal class ImpactReporterImpl(
    private val sensorEngineImpactManager: StatusFlowProvider,
    private val impactUploader: CrashSettingsHolder,
    private val crashManager: CrashManager,
    private val retryConfiguration: CrashBackoffPolicy
) : CrashSyncAction {
    override suspend fun run() {
        // The status is cast to a flow of flows; flatMapLatest follows only the newest inner flow,
        // and buffer(0) keeps no queue between it and the uploads.
        @Suppress("UNCHECKED_CAST")
        (sensorEngineImpactManager.observeStatus() as Flow<Flow<SensorEngineImpactData>>)
            .flatMapLatest { it }
            .buffer(0)
            .collect(ImpactCollector(this))
    }

    class ImpactCollector(private val reporter: ImpactReporterImpl):FlowCollector<SensorEngineImpactData>{
        override suspend fun emit(value: SensorEngineImpactData) {
            // Refresh runs only after the upload returns normally, and it is retried per the
            // policy; any throwable is logged and dropped, so collection goes on.
            runCatching {
                reporter.impactUploader.upload(value)
                retryWith(reporter.retryConfiguration.retryStrategy()) {
                    reporter.crashManager.refresh()
                }
            }.onFailure {
                CrashLogger.INSTANCE.logDebug(TAG, "Impact upload failed", emptyMap(), it)
            }
        }


    }

    companion object{
        private const val TAG = "ImpactReporter"
    }
}
