package com.talvario.mobilesdk.fgs.internal.autoexit

/**
 * Ends the app's process.
 */
internal interface ProcessExitExecutor {
    fun exitProcess(status: Int)
}
