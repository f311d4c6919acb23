/*
 * Makes each delegate stream resubscribe after failures and end quietly once retrying stops. Every
 * observe method applies retryWhen with the configured errorPredicate, then logErrors. The catch
 * in logErrors sits after retryWhen, so it sees only errors the predicate declined to retry.
 */
package com.talvario.mobilesdk.drivedetector.internal.datasources.activity

import com.talvario.mobilesdk.drivedetector.internal.datasources.uat.OsActivityTransitionResult
import com.talvario.mobilesdk.drivedetector.logger.tminternal.logger
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.retryWhen

/**
 * An ActivityRecognitionWrapper decorator that automatically resubscribes to the
 * activity updates if the delegate is failing with an exception
 */
internal class RetryingActivityWrapper constructor(
    @ActivityModule.FailingActivityWrapper private val delegate: ActivityRecognitionWrapper,
    private val retryConfiguration: GoogleActivityRetryConfiguration
) : ActivityRecognitionWrapper {
    private val log = logger("DD.RetryingActivityWrapper")

    /**
     * retryWhen passes errorPredicate the thrown cause and an attempt index starting at 0. A true
     * result re-collects the delegate flow, and a false result lets the error continue downstream.
     */
    override fun observeActivityUpdates(samplingInterval: Long): Flow<OsActivityRecognitionResult> = delegate.observeActivityUpdates(samplingInterval).retryWhen(retryConfiguration.errorPredicate).logErrors("observeActivityUpdates")

    override fun observeActivityUpdatesForTuple(samplingInterval: Long): Flow<OsActivityRecognitionResult> = delegate.observeActivityUpdatesForTuple(samplingInterval).retryWhen(retryConfiguration.errorPredicate).logErrors("observeActivityUpdatesForTuple")

    override fun observeActivityTransitionUpdatesForTuple(defaultStoppedEnabledFlag: Boolean): Flow<OsActivityTransitionResult> {
        return delegate.observeActivityTransitionUpdatesForTuple(defaultStoppedEnabledFlag).retryWhen(retryConfiguration.errorPredicate).logErrors("observeActivityTransitionUpdatesForTuple")
    }

    /**
     * Logs a CancellationException at debug level as a cancelled retry, and anything else at wtf
     * level with its cause. The catch block neither rethrows nor emits, so the collector sees the
     * flow complete normally instead of failing.
     */
    private fun <T> Flow<T>.logErrors(what: String): Flow<T> {
        return this.catch { cause ->
            when(cause) {
                is CancellationException -> log.d("Retry $what cancelled")
                else -> log.wtf("Retry $what gave up", throwable = cause)
            }
        }
    }
}
