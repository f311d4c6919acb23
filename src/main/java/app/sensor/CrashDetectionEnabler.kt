package app.sensor

import app.events.EventFlowProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

/**
 * The SDK's crash-detection flag as a state flow, read off the SDK configuration events by
 * [CrashDetectionFilter]. It counts as enabled until the configuration says otherwise.
 */
class CrashDetectionEnabler(
    sdkConfiguration: EventFlowProvider
) : FlowProvider4 {
    @Suppress("UNCHECKED_CAST")
    private val enabled: StateFlow<Boolean> = flow<Boolean> {
        (sdkConfiguration.observeEvents() as Flow<Map<String, *>>).collect(CrashDetectionFilter(this))
    }.stateIn(FlowUtils.createScope(Dispatchers.Default), SharingStarted.Eagerly, true)

    override fun getFlow(): StateFlow<Boolean> = enabled
}
