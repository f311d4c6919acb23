package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.ImpactConfig
import app.sensor.ImpactDataMapper
import com.dratetec.mobilesdk.sensorengine.internal.impact.ImpactData
import app.sensor.SensorSession2
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.flow

internal class PermissionCheckReference(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), suspend (ImpactConfig) -> Unit {
    override suspend operator fun invoke(config: ImpactConfig) {
        // Bound function reference; the receiver is the session
        val session = receiver as SensorSession2
        // When disabled, this returns at once and nothing is collected.
        if (config.isEnabled) {
            val safe = flow(SessionDataFlowLambda(session.dataFlow, null))
            // Consecutive items with the same ImpactGuidMapper key are dropped.
            val flow = flow<ImpactData> { safe.collect(ImpactDataMapper(this, session)) }.distinctUntilChangedBy(ImpactGuidMapper)
            // catch handles only upstream errors; collectLatest cancels the previous stop work on
            // each new item.
            flow.catch(FlowErrorHandlerLambda(3, null)).collectLatest(CollectorStopLambda(session, config, null))
        }
    }
}
