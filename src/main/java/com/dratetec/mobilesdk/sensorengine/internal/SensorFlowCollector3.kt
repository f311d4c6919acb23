/*
 * Collects a state-timeout flow into the given collector when a StateTimeoutConfiguration is
 * supplied. Otherwise it suspends until cancelled without emitting. With a configuration, a
 * DelegatingFlow over the config, watchdog and shared flow is passed to m_2 with 1. That result
 * then goes, with a ProcessSourceCollector and a StateTimeoutEmitter, into C_2.a before
 * collection.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import androidx.datastore.core.m_2

import app.sensor.DelegatingFlow
import app.sensor.StateTimeoutConfiguration
import app.sensor.StateTimeoutWatchdog

import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.C_2
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.T_2
import kotlinx.coroutines.flow.q_2

class SensorFlowCollector3(
    private val repository: StateTimeoutWatchdog,
    private val sharedFlow: T_2,
) {
    suspend fun collect(
        collector: FlowCollector<Any?>,
        config: StateTimeoutConfiguration?,
    ) {
        if (config != null) {
            // The same repository and config are given to both the DelegatingFlow and the
            // ProcessSourceCollector.
            val channel =
                m_2(
                    DelegatingFlow(
                        config,
                        repository,
                        sharedFlow,
                    ),
                    1,
                )
            val timeoutFlow =
                C_2.a(
                    ProcessSourceCollector(repository, config),
                    q_2(StateTimeoutEmitter(config), channel),
                )
            timeoutFlow.collect(collector)
        } else {
            // Without a configuration there is nothing to emit; stay suspended until cancelled.
            awaitCancellation()
        }
    }
}
