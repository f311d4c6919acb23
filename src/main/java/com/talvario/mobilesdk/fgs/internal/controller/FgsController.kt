package com.talvario.mobilesdk.fgs.internal.controller

import kotlinx.coroutines.flow.Flow

interface FgsController {
    val isRunning: Flow<Boolean>

    /**
     * This is the only member that suspends, so callers need a coroutine to call it.
     */
    suspend fun run()

    fun setRequired(required: Boolean)
}
