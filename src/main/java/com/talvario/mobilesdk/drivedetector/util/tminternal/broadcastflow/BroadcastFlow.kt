package com.talvario.mobilesdk.drivedetector.util.tminternal.broadcastflow

import android.content.Intent
import kotlinx.coroutines.flow.Flow

/**
 * System broadcasts as a flow: the intents of any of the given actions, received while the flow
 * is collected.
 */
interface BroadcastFlow {
    fun broadcasts(vararg actions: String): Flow<Intent>
}
