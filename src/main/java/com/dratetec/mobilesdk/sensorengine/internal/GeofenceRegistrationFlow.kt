package com.dratetec.mobilesdk.sensorengine.internal

import kotlin.coroutines.Continuation

import androidx.core.content.ContextCompat
import com.google.android.gms.internal.location.i_2
import com.google.android.gms.location.GeofencingRequest
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import r.a_2
import sensor.GeofenceBroadcastReceiver
import app.sensor.GeofenceReceiver2

internal class GeofenceRegistrationFlow(private val receiver: GeofenceReceiver2, private val request: GeofencingRequest, completion: Continuation<*>?) {
    suspend operator fun invoke(scope: ProducerScope<*>) {
        val broadcastReceiver = GeofenceBroadcastReceiver(scope)

        // Registered before the geofence request goes out, so early broadcasts reach the scope.
        // Not exported, so other apps cannot send to it.
        ContextCompat.registerReceiver(
            receiver.context,
            broadcastReceiver,
            GeofenceReceiver2.intentFilter,
            null,
            receiver.handlerProvider.provide(),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )

        val task = (receiver.geofenceClient as i_2).d(request, receiver.handler.value)
        task.m(a_2(10, task, scope))
        task.d(
            W2.i_2.a,
            androidx.activity.result.a_2(GeofencePlantedLogger(task), 3)
        )

        // Keeps the producer open until closed or cancelled, then runs UnregisterLocationLambda
        // for this receiver.
        scope.awaitClose(UnregisterLocationLambda(receiver, broadcastReceiver))
    }
}
