package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.ImpactConfig
import app.sensor.ImpactDataMapper
import app.sensor.LoggerFacade
import com.dratetec.mobilesdk.sensorengine.internal.impact.ImpactData
import app.sensor.SensorSession2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.flow

internal class PermissionCheckReference(
    arity: Int,
    private val receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : suspend (ImpactConfig) -> Unit {
    override suspend operator fun invoke(config: ImpactConfig) {
        // Bound function reference; the receiver is the session
        val session = receiver as SensorSession2
        // When disabled, this returns at once and nothing is collected.
        if (config.isEnabled) {
            val safe = session.dataFlow as Flow<String?>
            // Consecutive items with the same ImpactGuidMapper key are dropped.
            val flow = flow<ImpactData> { safe.collect(ImpactDataMapper(this, session)) }.distinctUntilChangedBy { ImpactGuidMapper(it) }
            // catch handles only upstream errors; collectLatest cancels the previous stop work on
            // each new item.
            // Each impact's payload flow (ImpactDataSource, with the alert duration and buffer history
            // of the config) goes out on the session's event channel; the host collects the latest one.
            flow.catch { e -> LoggerFacade.instance.logError(SensorSession2::class.java.simpleName, "Impact collection failed", emptyMap<String, String>(), e) }
                .collectLatest { impact -> session.eventChannel.emit(session.impactSequenceGenerator.getImpactFlow(impact, config.phoneImpactAlertDurationSeconds, config.impactBufferHistorySeconds)) }
        }
    }
}
