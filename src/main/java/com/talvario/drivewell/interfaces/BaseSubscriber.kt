/*
 * Wraps registration of this instance with the shared event bus so that repeated register or
 * unregister calls are logged and skipped rather than sent to the bus twice.
 */
package com.talvario.drivewell.interfaces

import com.talvario.sdk.CLog
import com.talvario.sdk.bus.BusProvider

open class BaseSubscriber {
    /**
     * This is a local flag, not a query of the bus, so calling the bus directly on this object
     * would put them out of step.
     */
    private var isRegistered = false

    fun register() {
        if (!isRegistered) {
            BusProvider.getInstance().register(this)
            isRegistered = true
            CLog.i(TAG, "Subscriber registered successfully")
        } else {
            CLog.i(TAG, "Attempt to register Subscriber but it is already registered")
        }
    }

    fun unregister() {
        if (isRegistered) {
            BusProvider.getInstance().unregister(this)
            isRegistered = false
            CLog.i(TAG, "Subscriber unregistered successfully")
        } else {
            CLog.i(TAG, "Attempt to unregister Subscriber but it is not registered yet")
        }
    }

    companion object {
        private const val TAG = "BaseSubscriber"
    }
}
