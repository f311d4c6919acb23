package com.dratetec.mobilesdk.sensorengine.internal

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import app.sensor.Collector
import app.sensor.CollectorConfiguration as Profile

/** Forwards the flow for [profileKey], or the idle flow when there is none. */
internal suspend fun FlowCollector<Any>.collectProfile(
    profileKey: Profile?,
    owner: Collector,
) {
    // A null profile selects the idle flow instead of createFlow.
    val flow = if (profileKey != null) {
        owner.createFlow(profileKey)
    } else {
        owner.idleFlow()
    }

    // Suspends until the chosen flow completes.
    @Suppress("UNCHECKED_CAST")
    emitAll(flow as Flow<Any>)
}

/** Transform of a collector's profile state flow, running the function above. */
internal class ProfileFlowCollector(
    private val owner: Collector,
    completion: Continuation<*>?,
) : suspend (FlowCollector<Any>, Profile?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any>, profile: Profile?) = collector.collectProfile(profile, owner)
}
