package com.dratetec.mobilesdk.sensorengine.internal

import androidx.work.l_2
import androidx.work.m_2
import androidx.work.ListenableWorker

import app.sensor.LoggerFacade

import registry.HashCombiner

import kotlinx.coroutines.CoroutineScope

import java.util.concurrent.CancellationException

class HeartbeatUploader(
    private val scope: CoroutineScope,
) {
    /**
     * No exception leaves this method; each outcome gives its own return value.
     */
    suspend fun upload(): Any {
        try {
            LoggerFacade.logError(
                logKlass = scope.javaClass.simpleName,
                logMsg = "Heartbeat upload started.",
                metadata = emptyMap(),
                throwable = null,
            )

            // If apiComponent or audioMonitor is null, nothing is uploaded and o_2.a() is still
            // returned.
            val apiComponent = HashCombiner.apiComponent
            val uploadFlushManager = apiComponent?.audioMonitor
            uploadFlushManager?.uploadAll()

            return ListenableWorker.Result.success()
        } catch (e: CancellationException) {
            // CancellationException is an Exception, so this branch must stay ahead of the
            // Exception branch or cancellations would be logged as fatal.
            LoggerFacade.logError(
                logKlass = scope.javaClass.simpleName,
                logMsg = "Cancellation error in heartbeat upload.",
                metadata = emptyMap(),
                throwable = e,
            )
            return l_2()
        } catch (e: Exception) {
            LoggerFacade.logFatal(
                logKlass = scope.javaClass.simpleName,
                logMsg = "Error in heartbeat upload.",
                metadata = emptyMap(),
                throwable = e,
            )
            return m_2()
        }
    }
}
