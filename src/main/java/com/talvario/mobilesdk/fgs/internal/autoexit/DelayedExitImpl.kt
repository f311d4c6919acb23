/*
 * Runs a process exit after a delay on a shared coroutine scope. It keeps the pending exit job in
 * an atomic reference, so that each new schedule or cancel call stops the job stored before it.
 */
package com.talvario.mobilesdk.fgs.internal.autoexit

import com.talvario.mobilesdk.drivedetector.logger.tminternal.logger
import com.talvario.mobilesdk.fgs.internal.FgsModule
import java.util.concurrent.atomic.AtomicReference
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class DelayedExitImpl(
    private val processExitExecutor: ProcessExitExecutor,
    @FgsModule.GlobalScope private val scope: CoroutineScope,
) : DelayedExit {

    private val log = logger("FGS.DelayedExit")

    private val pendingExit: AtomicReference<Job?> = AtomicReference(null)

    override fun scheduleExit(
        delay: Duration,
        status: Int
    ) {
        log.d("scheduleExit", mapOf("delay" to "$delay", "status" to "$status"))
        // Launch new job and store previous
        pendingExit.getAndSet(scope.launch {
            delay(delay)
            processExitExecutor.exitProcess(status = status)
        }).also { prevJob ->
            // Cancel previous if exists
            prevJob?.cancel()
        }
    }

    override fun cancelPendingExit() {
        log.d("cancelPendingExit")
        pendingExit.getAndSet(null)?.cancel()
    }
}
