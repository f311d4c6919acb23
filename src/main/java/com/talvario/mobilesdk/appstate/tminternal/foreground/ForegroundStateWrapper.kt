package com.talvario.mobilesdk.appstate.tminternal.foreground

import kotlinx.coroutines.flow.Flow

/**
 * Emits whether the app is in the foreground, and again when that changes.
 */
interface ForegroundStateWrapper {
    fun observeForegroundState(): Flow<Boolean>
}
