package com.talvario.mobilesdk.fgs.internal

import kotlinx.coroutines.flow.Flow

internal interface InternalFgsManager {
    /**
     * Kotlin suspend function: it runs until its coroutine is cancelled.
     */
    suspend fun run()

    fun onServiceStarted(fgsService: FgsService)

    fun onServiceDestroyed()

    fun onServiceStartError(th: Throwable)

    val isRunning: Flow<Boolean>

    fun setRequired(required: Boolean)
}
