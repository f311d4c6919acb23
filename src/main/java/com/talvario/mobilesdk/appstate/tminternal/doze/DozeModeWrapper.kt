package com.talvario.mobilesdk.appstate.tminternal.doze

import kotlinx.coroutines.flow.Flow

/**
 * Emits whether the device is in doze (idle) mode, and again when that changes.
 */
interface DozeModeWrapper {
    fun observeDozeMode(): Flow<Boolean>
}
