package com.dratetec.mobilesdk.sensorengine.internal

import androidx.datastore.core.m_2
import app.sensor.ActivityTransitionWakeup
import app.sensor.CoroutineUtils
import kotlinx.coroutines.CoroutineScope

class WakeupMonitorLambda(private val host: ActivityTransitionWakeup) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // Each distinct value combined from the configuration and recording streams goes to
        // host.runWithErrorHandling, which takes a Boolean, so repeated values should not trigger
        // it again.
        CoroutineUtils.collect(
            CoroutineUtils.distinctFlow(
                kotlinx.coroutines.flow.M_2(
                    m_2(
                        host.sdkConfiguration.observe(),
                        21
                    ), m_2(host.recordingManager.observe("WakeupActivityManager"), 28),
                    AndSuspendFunction(3, null)
                )
            ), FlagReceiverRef(
                2, host, ActivityTransitionWakeup::class.java, "runWithErrorHandling",
                "runWithErrorHandling(ZLkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0
            )
        )
    }

}
