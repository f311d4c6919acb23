package com.talvario.mobilesdk.fgs.internal.autoexit

import kotlin.system.exitProcess

/**
 * Exits the process the way System.exit does, with the given status.
 */
internal class ProcessExitExecutorImpl : ProcessExitExecutor {
    override fun exitProcess(status: Int) {
        kotlin.system.exitProcess(status)
    }
}
