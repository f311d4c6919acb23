/*
 * Keeps a foreground service running while it is required and stopped otherwise, and retries
 * failed starts only after an instant trigger. setRequired, the three service callbacks and
 * incoming instant triggers each change state under one lock and then call advance, which picks
 * the next step from isRequired, serviceState and errorState. Steps that wait on the service
 * (Starting, Stopping) end in a callback that calls advance again. run must be collected so that
 * triggers arrive and isRunning follows serviceState.
 */
package com.talvario.mobilesdk.fgs.internal

import android.content.Context
import android.content.Intent

import androidx.core.content.ContextCompat

import com.talvario.mobilesdk.drivedetector.logger.tminternal.logged
import com.talvario.mobilesdk.drivedetector.logger.tminternal.logger
import com.talvario.mobilesdk.fgs.internal.InternalFgsManagerImpl.ServiceState.ReadyToStop
import com.talvario.mobilesdk.fgs.internal.instanttriggers.InstantTriggers

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Starts and stops [FgsService] to follow [setRequired]. A failed start is retried after an
 * instant trigger, at most three times.
 */
internal class InternalFgsManagerImpl(
    private val context: Context,
    internal val instantTriggers: InstantTriggers,
) : InternalFgsManager {

    private val log = logger("FGS.InternalFgsManager")

    /**
     * advance starts the service only from None or ReceivedInstantTrigger, so Failed and
     * WaitingInstantTrigger block any new start.
     */
    enum class ErrorState {
        None,

        /**
         * Starting the service failed. A limited number of retries is attempted.
         */
        Failed,

        /**
         * Waiting for an instant trigger before the start is retried.
         */
        WaitingInstantTrigger,

        /**
         * An instant trigger arrived while waiting, so the start is retried.
         */
        ReceivedInstantTrigger
    }

    /**
     * Normal cycle: Stopped, then Starting (doStart), then Started or StartFailed (callbacks),
     * then Stopping (doStop), then Stopped (onServiceDestroyed).
     */
    sealed class ServiceState {

        /**
         * The service was started, successfully or not, and can be stopped.
         */
        sealed class ReadyToStop : ServiceState() {
            /**
             * Keeps the service instance so doStop can call handleStopForeground on it before
             * stopping.
             */
            data class Started(val service: FgsService): ReadyToStop()

            /**
             * The service reported a start error.
             */
            data object StartFailed : ReadyToStop()
        }

        /**
         * The service start has been requested but [onServiceStarted] has not yet been called.
         */
        data object Starting : ServiceState()

        data object Stopped : ServiceState()

        /**
         * The service stop has been requested but [onServiceDestroyed] has not yet been called.
         */
        data object Stopping : ServiceState()
    }

    /**
     * The same intent is used by startForegroundService and stopService, so both target one
     * component.
     */
    private val serviceIntent
            by lazy { Intent(context, FgsService::class.java)}

    private var isRequired = false

    /**
     * State names are logged through asCallSite; run mirrors this flow into isRunning.
     */
    internal val serviceState: MutableStateFlow<ServiceState> = MutableStateFlow<ServiceState>(ServiceState.Stopped).logged(
        logName = "serviceState",
        mapping = { it.asCallSite() },
        log = log::i,
    )

    private var errorState: ErrorState by logged(
        logName = "errorState",
        log = log::i,
        initialValue = ErrorState.None,
    )

    /**
     * If the request throws, handleError may call this again. That recursion ends once retryCount
     * reaches 3.
     */
    private fun requestInstantTriggers() {
        log.d("requestInstantTriggers")
        try {
            instantTriggers.requestInstantTriggers()
            errorState = ErrorState.WaitingInstantTrigger
        } catch (t: Throwable) {
            log.e("requestInstantTriggers failed", throwable = t)
            handleError(t)
        }
    }

    /**
     * Pending triggers are cancelled on every arrival. advance runs only while a retry is waiting,
     * so stray triggers change nothing.
     */
    internal fun onInstantTrigger(trigger: Unit) = synchronized(lock) {
        log.d("onInstantTrigger", logStates())
        cancelInstantTriggers()
        if (errorState == ErrorState.WaitingInstantTrigger) {
            errorState = ErrorState.ReceivedInstantTrigger
            advance()
        }
    }

    /**
     * Called when the service has started or is no longer required, so a later failure gets a
     * fresh budget of three retries.
     */
    private fun resetErrorHandling() {
        log.d("resetErrorHandling")
        retryCount = 0
        cancelInstantTriggers()
        errorState = ErrorState.None
    }

    /**
     * Trace: the first three failures raise retryCount to 1, 2 and 3, and each one requests
     * triggers. The fourth leaves errorState Failed, which blocks advance until setRequired(false)
     * resets it.
     */
    private fun handleError(t: Throwable) {
        log.d("handleError")
        errorState = ErrorState.Failed
        if (retryCount < 3) {
            retryCount++
            log.i("retrying", mapOf("retryCount" to retryCount.toString()))
            errorState = ErrorState.WaitingInstantTrigger
            requestInstantTriggers()
        } else {
            log.i("gave up retrying", mapOf("retryCount" to retryCount.toString()))
        }
    }

    /** Failures are logged and ignored. */
    private fun cancelInstantTriggers() {
        log.d("cancelInstantTriggers")
        try {
            instantTriggers.cancelInstantTriggers()
        } catch (t: Throwable) {
            log.w("cancelInstantTriggers failed", throwable = t)
        }
    }

    /**
     * Counts failed starts since the last resetErrorHandling.
     */
    private var retryCount = 0

    /**
     * The three coroutines run until the caller cancels. isRunning is true only for Started, so
     * StartFailed counts as not running.
     */
    override suspend fun run() {
        coroutineScope {
            launch {
                instantTriggers.run()
            }
            launch {
                instantTriggers.instantTriggers.collect(::onInstantTrigger)
            }
            launch {
                serviceState.collectLatest {
                    isRunning.value = it is ReadyToStop.Started
                }
            }
        }
    }

    /**
     * Starting is set only after startForegroundService returns. A throw leaves the state Stopped,
     * and handleError decides whether to retry.
     */
    private fun doStart() {
        log.i("doStart")
        assert(serviceState.value == ServiceState.Stopped)

        try {
            ContextCompat.startForegroundService(context, serviceIntent)
            serviceState.value = ServiceState.Starting
        } catch (t: Throwable) {
            log.e("doStart failed", throwable = t)
            handleError(t)
        }
    }

    /**
     * Works for Started and StartFailed alike, but only a Started instance gets
     * handleStopForeground. The state stays Stopping until onServiceDestroyed.
     */
    private fun doStop() {
        log.i("doStop")

        assert(serviceState.value is ServiceState.ReadyToStop)
        (serviceState.value as? ReadyToStop.Started)?.service?.handleStopForeground()
        context.stopService(serviceIntent)
        serviceState.value = ServiceState.Stopping
    }

    private fun ServiceState.asCallSite(): String {
        return when (this) {
            is ReadyToStop.Started -> "Started"
            is ReadyToStop.StartFailed -> "StartFailed"
            ServiceState.Starting -> "Starting"
            ServiceState.Stopped -> "Stopped"
            ServiceState.Stopping -> "Stopping"
        }
    }

    /**
     * Repeating the current value is ignored, so advance runs only on a real change.
     */
    override fun setRequired(isRequired: Boolean) {
        synchronized(lock) {
            log.i(
                "setRequired",
                mapOf("from" to this.isRequired.toString(), "to" to isRequired.toString()) + logStates()
            )

            if (isRequired != this.isRequired) {
                this.isRequired = isRequired
                advance()
            }
        }
    }

    /**
     * While Starting or Stopping it does nothing and waits for the callback. For example,
     * setRequired(false) during Starting does nothing now; onServiceStarted then sets Started,
     * calls advance, and the service is stopped.
     */
    private fun advance() {
        if (isRequired) {
            if (serviceState.value == ServiceState.Stopped) {
                if (errorState == ErrorState.None) {
                    doStart()
                } else if (errorState == ErrorState.ReceivedInstantTrigger) {
                    // an instant trigger arrived after a failed start, so try again
                    errorState = ErrorState.None
                    doStart()
                }
            }
        } else {
            resetErrorHandling()
            if (serviceState.value is ReadyToStop) {
                doStop()
            }
        }
    }

    private fun logStates(): Map<String, String> = mapOf(
        "state" to serviceState.value.asCallSite(),
        "errorState" to errorState.toString(),
    )

    override fun onServiceStarted(service: FgsService) = synchronized(lock) {
        log.i("onServiceStarted", logStates())

        serviceState.value = ReadyToStop.Started(service)
        resetErrorHandling()
        advance()
    }

    /**
     * handleError runs after doStop has set Stopping, so this advance cannot start anything. A
     * retry happens once onServiceDestroyed sets Stopped and a trigger has set
     * ReceivedInstantTrigger, in either order. If the service is no longer required, advance
     * cancels the triggers that handleError just requested.
     */
    override fun onServiceStartError(t: Throwable) = synchronized(lock) {
        log.i("onServiceStartError", logStates())

        // the start failed, so ask the service to stop
        serviceState.value = ServiceState.ReadyToStop.StartFailed
        doStop()
        handleError(t)
        advance()
    }

    /**
     * If the service is still required, advance restarts it here, subject to errorState.
     */
    override fun onServiceDestroyed() = synchronized(lock) {
        log.i("onServiceDestroyed", logStates())

        serviceState.value = ServiceState.Stopped
        advance()
    }

    /**
     * Written only by the collector in run.
     */
    override val isRunning = MutableStateFlow(false)
    /**
     * Guards isRequired, errorState, retryCount and serviceState writes across setRequired, the
     * service callbacks and instant triggers.
     */
    private val lock = Object()
}
