package com.talvario.mobilesdk.fgs.internal.instanttriggers

import kotlinx.coroutines.flow.Flow

interface InstantTriggers {
    fun cancelInstantTriggers()

    val instantTriggers: Flow<Unit>

    fun requestInstantTriggers()

    /**
     * Only run suspends. Request and cancel cannot suspend.
     */
    suspend fun run()
}
