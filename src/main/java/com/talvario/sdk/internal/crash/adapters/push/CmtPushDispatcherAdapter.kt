package com.talvario.sdk.internal.crash.adapters.push

import com.talvario.mobilesdk.internalcoreapi.internal.CmtPushDispatcher
import com.talvario.mobilesdk.internalcoreapi.internal.CmtPushMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Hands the push messages that the SDK receives to the crash module. Every adapter reads the one
 * stream that [dispatch] feeds, so a message reaches the crash module whichever adapter it holds.
 */
class CmtPushDispatcherAdapter : CmtPushDispatcher {

    override fun getPushMessages(): Flow<CmtPushMessage> = messages.asSharedFlow()

    companion object {
        private val messages = MutableSharedFlow<CmtPushMessage>(extraBufferCapacity = 64)

        /** Passes a received push message on; false when the buffer is full and it was dropped. */
        @JvmStatic
        fun dispatch(message: CmtPushMessage): Boolean = messages.tryEmit(message)
    }
}
