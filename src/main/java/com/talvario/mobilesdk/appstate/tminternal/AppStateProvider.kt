package com.talvario.mobilesdk.appstate.tminternal

import kotlinx.coroutines.flow.Flow

/**
 * Reports how the system currently treats the app: battery restriction, screen, doze, standby
 * bucket and process importance.
 */
internal interface AppStateProvider {
    fun observeState(): Flow<AppStatus>
}
